/*
 * Tests loading from configtools.json against two local HTTP servers, one serving config center
 * files from a folder and one answering Secrets Manager calls, with the AWS SDK pointed at the
 * second through system properties. Each test writes a new config folder with a chosen run mode,
 * center port and secret name, and records each file name and content the listener is told. Both
 * servers start once for the class and stop after it.
 */
package welnevan.config.config;

import stubs.ConfigCenterServer;
import stubs.SecretsManagerServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
class ConfigCenterTest {

    @TempDir
    static Path dir;
    static HttpServer configCenter;
    static HttpServer secretsManager;

    @BeforeAll
    static void startStandIns() throws IOException {
        // Files sit at namespace/fileName under center, matching the path ConfigCenterService
        // requests; center.properties holds a base value and a shop.prod override of the same key.
        ConfigTools3Test.write(dir.resolve("center/shop/center.properties"), "center.url=base\nshop.prod.center.url=prod");
        ConfigTools3Test.write(dir.resolve("center/shop/center.json"), "{\"on\":true}");
        ConfigTools3Test.write(dir.resolve("secrets/shop-db"), "{\"password\":\"s3cret\"}");
        ConfigTools3Test.write(dir.resolve("local/mix.properties"), "mix.local=1");
        configCenter = ConfigCenterServer.start(0, dir.resolve("center"));
        secretsManager = SecretsManagerServer.start(0, dir.resolve("secrets"));
        // The SDK reads this endpoint and the credentials below from system properties, so
        // AwsSecretsManagerUtil talks to the local server.
        System.setProperty("aws.endpointUrlSecretsManager", "http://127.0.0.1:" + secretsManager.getAddress().getPort());
        System.setProperty("aws.accessKeyId", "test");
        System.setProperty("aws.secretAccessKey", "test");
    }

    @AfterAll
    static void stopStandIns() {
        configCenter.stop(0);
        secretsManager.stop(0);
    }

    /**
     * missing.txt has no file under center and is listed first, so a failing file comes before the
     * valid ones and loading must carry on past it; the local folder holds only mix.properties.
     */
    static Map<String, String> load(int runMode, int centerPort, String secretName) throws IOException {
        Path configDir = Files.createTempDirectory(dir, "config");
        ConfigTools3Test.write(configDir.resolve("configtools.json"), "{\"runMode\":" + runMode
                + ",\"project\":\"shop\",\"env\":\"prod\",\"propertiesExtension\":[\"properties\"],"
                + "\"localConfig\":{\"path\":\"" + dir.resolve("local") + "\",\"refreshInterval\":100,\"recursive\":false},"
                + "\"configCenterConfig\":{\"serverAddr\":\"http://127.0.0.1:" + centerPort + "\",\"configItems\":"
                + "[{\"namespaceId\":\"shop\",\"configFiles\":[{\"fileName\":\"missing.txt\"},"
                + "{\"fileName\":\"center.properties\"},{\"fileName\":\"center.json\"}]}]},"
                + "\"secretManagerConfig\":{\"region\":\"us-east-1\",\"secretName\":\"" + secretName + "\"}}");
        Map<String, String> heard = new ConcurrentHashMap<>();
        ConfigTools3.load(configDir.toString(), heard::put);
        return heard;
    }

    @Test
    void serverModeLoadsConfigCenterFilesAndSecret() throws IOException {
        Map<String, String> heard = load(2, configCenter.getAddress().getPort(), "shop-db");

        // The secret is heard under shop.prod.SecretManager, and getString finds it from the bare
        // key through the shop.prod. prefix; missing.txt is never heard, and mode 2 reads no local
        // file.
        assertThat(heard).containsOnlyKeys("center.properties", "center.json", "shop.prod.SecretManager");
        assertThat(ConfigTools3.getString("center.url")).isEqualTo("prod");
        assertThat(ConfigTools3.getString("center.json")).isEqualTo("{\"on\":true}");
        assertThat(ConfigTools3.getString("SecretManager")).isEqualTo("{\"password\":\"s3cret\"}");
    }

    @Test
    void mixModeLoadsLocalAndConfigCenter() throws IOException {
        // An empty secret name fails isValid, so no secret entry is expected.
        Map<String, String> heard = load(3, configCenter.getAddress().getPort(), "");

        assertThat(heard).containsOnlyKeys("mix.properties", "center.properties", "center.json");
        assertThat(ConfigTools3.getString("mix.local")).isEqualTo("1");
        assertThat(ConfigTools3.getString("center.url")).isEqualTo("prod");
    }

    @Test
    void failuresAreLoggedAndOtherValuesStillLoad(CapturedOutput output) throws IOException {
        // Starting and then stopping a server gives a port with nothing listening on it, so every
        // config center request fails to connect.
        HttpServer stopped = ConfigCenterServer.start(0, dir);
        stopped.stop(0);

        Map<String, String> heard = load(3, stopped.getAddress().getPort(), "unknown-secret");

        assertThat(heard).containsOnlyKeys("mix.properties");
        assertThat(output).contains("Failed to load config file center.json", "name=unknown-secret",
                "ResourceNotFoundException");
    }
}
