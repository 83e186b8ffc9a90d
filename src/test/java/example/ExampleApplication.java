/*
 * Spring Boot example that starts with CORS and client logging switched on and serves GET /hello.
 * After startup it loads the sample config folder, calls its own endpoint once and prints the
 * body. The hello reply always carries the INVALID_PARAMS code and a message looked up for the
 * request's language.
 */
package example;

import welnevan.config.config.ConfigTools3;
import welnevan.web.domain.ApiResponse;
import welnevan.web.domain.EAppApiErrCode;
import welnevan.web.errormsg.ErrorMessageUtils;

import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestClient;

/**
 * Loads the sample config folder, serves /hello and calls it once at start, so the rpcLog lines show.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        new SpringApplicationBuilder(ExampleApplication.class)
                .properties("welnevan.cors.enable=true", "welnevan.log.client.enable=true")
                .run(args);
    }

    /**
     * lang defaults to fr, and the test expects the French message for INVALID_PARAMS in the
     * reply, with data set to hello.
     */
    @GetMapping("/hello")
    public ApiResponse<String> hello(@RequestParam(defaultValue = "fr") String lang) {
        EAppApiErrCode code = EAppApiErrCode.INVALID_PARAMS;
        ApiResponse<String> response = new ApiResponse<>("hello");
        response.setErrCode(code.getCode())
                .setMessage(ErrorMessageUtils.getErrMsg(lang, code.getCode(), code.getDesc(), "12345"));
        return response;
    }

    @Bean
    ApplicationRunner callHelloOnce(RestClient.Builder restClientBuilder, Environment environment) {
        return args -> {
            // The runner runs only after the embedded server has started, so local.server.port
            // already holds the port it actually bound.
            ConfigTools3.load("src/test/resources/example-config");
            String body = restClientBuilder.baseUrl("http://127.0.0.1:" + environment.getProperty("local.server.port"))
                    .build().get().uri("/hello").retrieve().body(String.class);
            System.out.println("GET /hello -> " + body);
        };
    }
}
