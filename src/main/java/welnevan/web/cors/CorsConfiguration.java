/*
 * Builds a servlet CORS filter from the bound properties. One Spring CorsConfiguration collects
 * every configured origin, header and method. That single instance is then registered under each
 * URL pattern, and the returned filter consults that source per request.
 */
package welnevan.web.cors;

import java.util.Arrays;

import lombok.AllArgsConstructor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;
import org.springframework.web.filter.CorsFilter;

/**
 * Registered only when welnevan.cors.enable is exactly "true". The enable field defaults to
 * false, so CORS stays off unless configured.
 */
@ConditionalOnProperty(prefix = "welnevan.cors", name = "enable", havingValue = "true")
@Configuration
@EnableConfigurationProperties({CorsProperties.class})
@AllArgsConstructor
public class CorsConfiguration {

    private final CorsProperties corsProperties;

    @Bean
    public CorsFilter corsFilter() {
        // Fully qualified because this configuration class already uses the simple name
        // CorsConfiguration.
        org.springframework.web.cors.CorsConfiguration corsConfiguration =
                new org.springframework.web.cors.CorsConfiguration();
        Arrays.stream(corsProperties.getAllowedOrigins())
                .forEach(corsConfiguration::addAllowedOrigin);

        Arrays.stream(corsProperties.getAllowedHeaders())
                .forEach(corsConfiguration::addAllowedHeader);

        Arrays.stream(corsProperties.getAllowedMethods())
                .forEach(corsConfiguration::addAllowedMethod);

        UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();

        // All patterns share the same configuration object, so origins, headers and methods are
        // identical for every pattern.
        Arrays.stream(corsProperties.getUrlPatterns())
                .forEach(url -> source.registerCorsConfiguration(url, corsConfiguration));
        return new CorsFilter(source);

    }
}
