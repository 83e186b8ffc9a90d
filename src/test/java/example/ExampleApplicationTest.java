/*
 * Boots the example on a random port with CORS and client logging on, then checks two things. A
 * call through the injected RestClient.Builder must print an rpcLog start line, then an end line
 * with time, cost and status. A request carrying an Origin header must get
 * Access-Control-Allow-Origin set to *. A separate context without the property must have no
 * CorsFilter bean.
 */
package example;

import welnevan.web.cors.CorsConfiguration;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.WebApplicationContextRunner;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.web.client.RestClient;
import org.springframework.web.filter.CorsFilter;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"welnevan.cors.enable=true", "welnevan.log.client.enable=true"})
@ExtendWith(OutputCaptureExtension.class)
class ExampleApplicationTest {

    @LocalServerPort
    int port;

    @Autowired
    RestClient.Builder restClientBuilder;

    @Test
    void restClientCallIsLogged(CapturedOutput output) {
        // The builder comes from the Spring context rather than being created here, so the call
        // passes through whatever the context configured on it, and that is where the rpcLog lines
        // checked below are expected to come from.
        String body = restClientBuilder.build().get().uri("http://127.0.0.1:" + port + "/hello")
                .retrieve().body(String.class);

        assertThat(body).contains("Paramètres invalides.", "\"data\":\"hello\"");
        assertThat(output.getOut()).containsPattern("rpcLog.*\"httpMethod\":\"GET\",\"url\":\"http://127.0.0.1:"
                + port + "/hello\",\"operation\":\"start\"");
        // invokeTime is matched loosely as digits, dashes, spaces, colons and dots, the shape
        // DateUtils produces.
        assertThat(output.getOut()).containsPattern("rpcLog.*\"operation\":\"end\",\"invokeTime\":\"[-0-9 :.]+\","
                + "\"costTime\":\\d+,\"httpStatus\":200");
    }

    @Test
    void corsHeadersOnlyWhenEnabled() throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/hello"))
                .header("Origin", "http://example.org").build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        assertThat(response.headers().firstValue("Access-Control-Allow-Origin")).hasValue("*");

        // Only CorsConfiguration is loaded and welnevan.cors.enable is not set, so the CorsFilter
        // bean must be absent.
        new WebApplicationContextRunner().withConfiguration(AutoConfigurations.of(CorsConfiguration.class))
                .run(context -> assertThat(context).doesNotHaveBean(CorsFilter.class));
    }
}
