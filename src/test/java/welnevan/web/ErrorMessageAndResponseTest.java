package welnevan.web;

import welnevan.config.config.ConfigTools3;
import welnevan.web.domain.ApiPagingResponse;
import welnevan.web.errormsg.ErrorMessageUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;

class ErrorMessageAndResponseTest {

    @Test
    void errMsgFollowsLookupOrderAndFormat(@TempDir Path dir) throws IOException {
        Files.writeString(dir.resolve("errors.properties"), String.join("\n",
                "app.fr.901=app fr", "app.en.901=app en", "fr.901=fr", "en.901=en",
                "app.en.902=app en", "fr.902=fr", "en.902=en",
                "fr.903=fr", "en.903=en",
                "en.904=en",
                "app.en.905=app en", "fr.905=fr", "en.905=en"));
        ConfigTools3.load(dir.toString(), Set.of("properties"));

        assertThat(ErrorMessageUtils.getErrMsgDesc("app", "fr", 901, "default")).isEqualTo("app fr");
        assertThat(ErrorMessageUtils.getErrMsgDesc("app", "fr", 902, "default")).isEqualTo("app en");
        assertThat(ErrorMessageUtils.getErrMsgDesc("app", "fr", 903, "default")).isEqualTo("fr");
        assertThat(ErrorMessageUtils.getErrMsgDesc("app", "fr", 904, "default")).isEqualTo("en");
        assertThat(ErrorMessageUtils.getErrMsgDesc("app", "fr", 906, "default")).isEqualTo("default");
        // English skips the app's English fallback and the global other language.
        assertThat(ErrorMessageUtils.getErrMsgDesc("app", "EN", 905, "default")).isEqualTo("app en");
        assertThat(ErrorMessageUtils.getErrMsgDesc("other", "en", 903, "default")).isEqualTo("en");

        assertThat(ErrorMessageUtils.getErrMsg("app", "fr", 903, null, "default", "why")).isEqualTo("fr(why)");
        assertThat(ErrorMessageUtils.getErrMsg("app", "fr", 906, null, "", "why")).isEqualTo("(why)");
        // 12345 is "3d7" in Base62.
        assertThat(ErrorMessageUtils.getErrMsg("fr", 903, "default", "12345")).matches("3d7\\.[0-9a-zA-Z]+\\.903:fr");
    }

    @Test
    void pagingResponsePrintsAsJson() {
        ApiPagingResponse<String> response = new ApiPagingResponse<>(3, 1, 1, 10);
        response.setData("rows");
        response.setMessage("ok");

        assertThat(response.toString()).contains("\"totalCount\":3", "\"pageSize\":10", "\"data\":\"rows\"",
                "\"message\":\"ok\"", "\"errCode\":0");
    }
}
