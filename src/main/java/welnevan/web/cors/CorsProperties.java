package welnevan.web.cors;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties("welnevan.cors")
public class CorsProperties {

    private boolean enable = false;

    /**
     * The defaults allow every path, origin, header and method unless overridden.
     */
    private String[] urlPatterns = {"/**"};

    private String[] allowedOrigins = {"*"};

    private String[] allowedHeaders = {"*"};

    private String[] allowedMethods = {"*"};

}
