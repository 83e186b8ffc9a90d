/*
 * Checks local folder loading: the name pattern, extension and subfolder filters, reloading after
 * a file changes, configtools.json with override prefixes, i18n fallback and whole-file values,
 * and the error when configtools.json is absent. Loaded values stay in the static map across
 * tests, and each test reads keys that no other test writes.
 */
package welnevan.config.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.awaitility.Awaitility.await;

class ConfigTools3Test {

    @BeforeAll
    static void pollFast() {
        // Same package, so the protected static poll interval can be cut to 100 ms for the reload
        // test; it is set before any load runs.
        AbstractConfigTools.interval = 100;
    }

    static void write(Path file, String content) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
    }

    @Test
    void loadsMatchingFilesAndReloadsChanges(@TempDir Path dir) throws IOException {
        write(dir.resolve("app.properties"), "local.a=1");
        write(dir.resolve("other.properties"), "local.other=1");
        write(dir.resolve("app.txt"), "local.txt=1");
        write(dir.resolve("sub/app.properties"), "local.sub=1");

        // app.* with properties and no recursion admits only the top-level app.properties:
        // other.properties fails the name, app.txt fails the extension, and sub/ fails the
        // recursion setting.
        ConfigTools3.load(dir.toString(), "app.*", Set.of("properties"), false);
        assertThat(ConfigTools3.getString("local.a")).isEqualTo("1");
        assertThat(ConfigTools3.getString("local.other")).isNull();
        assertThat(ConfigTools3.getString("local.txt")).isNull();
        assertThat(ConfigTools3.getString("local.sub")).isNull();

        write(dir.resolve("app.properties"), "local.a=changed");
        // The change is picked up only by a later poll, so the test waits up to 5 seconds instead
        // of reading the value at once.
        await().atMost(Duration.ofSeconds(5)).until(() -> "changed".equals(ConfigTools3.getString("local.a")));
    }

    @Test
    void loadWithExtSetReadsAnyNameInSubfolders(@TempDir Path dir) throws IOException {
        write(dir.resolve("sub/any.properties"), "ext.sub=1");
        write(dir.resolve("any.txt"), "ext.txt=1");

        ConfigTools3.load(dir.toString(), Set.of("properties"));
        assertThat(ConfigTools3.getString("ext.sub")).isEqualTo("1");
        assertThat(ConfigTools3.getString("ext.txt")).isNull();
    }

    @Test
    void configToolsJsonLocalModeWithOverridesAndI18n(@TempDir Path dir) throws IOException {
        write(dir.resolve("configtools.json"), "{\"runMode\":1,\"project\":\"shop\",\"module\":\"\",\"env\":\"prod\","
                + "\"propertiesExtension\":[\"properties\"],\"localConfig\":{\"path\":\"" + dir.resolve("files")
                + "\",\"refreshInterval\":100,\"recursive\":false}}");
        // With project shop, an empty module and env prod, the prefixes are shop.prod., shop. and
        // empty, so db.url gives prod, db.user gives shop and db.pool gives the bare 5.
        write(dir.resolve("files/db.properties"), "db.url=base\nshop.prod.db.url=prod\nshop.db.user=shop\ndb.pool=5\n"
                + "en.hello=Hello\nfr.hello=Bonjour\nen.bye=Bye");
        // txt is not in propertiesExtension, so banner.txt is stored whole under its own name.
        write(dir.resolve("files/banner.txt"), "Welcome");
        Map<String, String> heard = new ConcurrentHashMap<>();

        ConfigTools3.load(dir.toString(), heard::put);
        assertThat(heard).containsOnlyKeys("db.properties", "banner.txt").containsEntry("banner.txt", "Welcome");
        assertThat(ConfigTools3.getString("banner.txt")).isEqualTo("Welcome");
        assertThat(ConfigTools3.getString("db.url")).isEqualTo("prod");
        assertThat(ConfigTools3.getString("db.user")).isEqualTo("shop");
        assertThat(ConfigTools3.getString("db.pool")).isEqualTo("5");
        assertThat(ConfigTools3.getI18nString("fr", "hello")).isEqualTo("Bonjour");
        // fr has no bye, so the English value is expected, and a key that is in neither language
        // gives an empty string, not null.
        assertThat(ConfigTools3.getI18nString("fr", "bye")).isEqualTo("Bye");
        assertThat(ConfigTools3.getI18nString("fr", "none")).isEmpty();
    }

    @Test
    void folderWithoutConfigToolsJsonFails(@TempDir Path dir) {
        assertThatThrownBy(() -> ConfigTools3.load(dir.toString()))
                .isInstanceOf(UncheckedIOException.class)
                .hasMessageContaining(dir.resolve("configtools.json").toString());
    }
}
