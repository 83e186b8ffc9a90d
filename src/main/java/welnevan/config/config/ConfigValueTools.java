package welnevan.config.config;

import welnevan.config.config.listener.IConfigChangeListener;
import welnevan.config.model.ConfigChangeListenerDTO;
import welnevan.config.model.ConfigValueDTO;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.FilenameUtils;

/**
 * Stores file contents in the configMap and tells the listeners registered for the file.
 */
public class ConfigValueTools {

    /**
     * Extensions, without the dot, of the files read as properties.
     */
    public static Set<String> extSet = new HashSet<>();

    private static final Map<String, List<ConfigChangeListenerDTO>> listeners = new ConcurrentHashMap<>();

    public static void registerListener(String fileName, int weight, IConfigChangeListener listener) {
        listeners.computeIfAbsent(fileName, name -> new CopyOnWriteArrayList<>())
                .add(new ConfigChangeListenerDTO(fileName, weight, listener));
    }

    /**
     * A file whose extension is in extSet puts each of its properties; any other file is put whole
     * under its name. Then the file's listeners are called, higher weight first.
     */
    public static void update(String fileName, String content) {
        if (extSet.contains(FilenameUtils.getExtension(fileName))) {
            Properties properties = new Properties();
            try {
                properties.load(new StringReader(content));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            properties.forEach((key, value) -> AbstractConfigTools.configMap.put(key.toString(), new ConfigValueDTO(value.toString())));
        } else {
            AbstractConfigTools.configMap.put(fileName, new ConfigValueDTO(content));
        }

        listeners.getOrDefault(fileName, List.of()).stream()
                .filter(dto -> dto.getListener() != null)
                .sorted(Comparator.comparingInt(ConfigChangeListenerDTO::getWeight).reversed())
                .forEach(dto -> dto.getListener().onChange(fileName, content));
    }
}
