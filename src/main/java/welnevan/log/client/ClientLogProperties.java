/*
 * Binds welnevan.log.client properties; Lombok generates accessors and a no-arg constructor.
 * enable is a primitive, so it is false when unset.
 */
package welnevan.log.client;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "welnevan.log.client")
@NoArgsConstructor
@Data
public class ClientLogProperties implements Serializable {
    /**
     * Whether enabled, the default is false
     */
    private boolean enable;
}
