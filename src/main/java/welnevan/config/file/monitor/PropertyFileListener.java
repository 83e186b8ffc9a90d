/*
 * Parses each file it is given as a UTF-8 properties file and puts every entry into the map passed
 * to the constructor, wrapped in ConfigValueDTO.
 */
package welnevan.config.file.monitor;

import welnevan.config.model.ConfigValueDTO;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

/**
 * Reads each file as properties (UTF-8) into the map.
 */
public class PropertyFileListener extends AbstractFileChangeListener {

    private final Map<String, ConfigValueDTO> configMap;

    public PropertyFileListener(boolean backupAfterProcess, Map<String, ConfigValueDTO> configMap) {
        super(backupAfterProcess);
        this.configMap = configMap;
    }

    @Override
    protected void process(File file) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        // Entries are only put, never removed: a key dropped from the file keeps its old value,
        // and a key found in several files holds the value from the file read last.
        properties.forEach((key, value) -> configMap.put(key.toString(), new ConfigValueDTO(value.toString())));
    }
}
