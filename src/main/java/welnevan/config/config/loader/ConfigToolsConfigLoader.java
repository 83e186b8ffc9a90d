/*
 * Reads a folder's configtools.json as UTF-8 JSON and maps it with Gson onto ConfigToolConfigDTO;
 * a file that cannot be read ends the call with an UncheckedIOException whose message names the
 * full path.
 */
package welnevan.config.config.loader;

import welnevan.config.model.ConfigToolConfigDTO;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Reads configtools.json of a config folder.
 */
public class ConfigToolsConfigLoader {

    public static final String CONFIG_FILE_NAME = "configtools.json";

    /**
     * dir is the config folder itself, and the file name is joined onto it.
     */
    public static ConfigToolConfigDTO getConfigObj(String dir) {
        Path file = Paths.get(dir, CONFIG_FILE_NAME);
        try {
            return new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), ConfigToolConfigDTO.class);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + file, e);
        }
    }
}
