package welnevan.log.client;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.web.client.RestClientAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.client.RestClientCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestClient;

/**
 * Active only when RestClient is on the classpath and welnevan.log.client.enable is exactly
 * "true". A missing property leaves it off. With proxyBeanMethods false, a direct call to the bean
 * method builds a new interceptor.
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(RestClient.class)
@ConditionalOnProperty(prefix = "welnevan.log.client", name = "enable", havingValue = "true")
@AutoConfigureBefore(RestClientAutoConfiguration.class)
@EnableConfigurationProperties({ClientLogProperties.class})
@RequiredArgsConstructor
public class ClientLogAutoConfiguration {

    /**
     * @return ClientHttpRequestInterceptor clientHttpRequestInterceptor
     */
    @Bean
    public ClientLogRequestInterceptor clientHttpRequestInterceptor() {
        return new ClientLogRequestInterceptor();
    }

    /**
     * Adds the interceptor to the auto-configured RestClient.Builder.
     */
    @Bean
    public RestClientCustomizer clientLogRestClientCustomizer(ClientLogRequestInterceptor clientHttpRequestInterceptor) {
        return builder -> builder.requestInterceptor(clientHttpRequestInterceptor);
    }
}
