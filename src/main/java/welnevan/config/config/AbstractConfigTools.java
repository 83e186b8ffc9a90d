package welnevan.config.config;

import welnevan.config.configcenter.common.ConfigOverrideTools;
import welnevan.config.model.ConfigValueDTO;

import com.google.common.base.Strings;

import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The values every loader writes to, and the lookup through the override levels.
 */
public abstract class AbstractConfigTools {

    protected static final Map<String, ConfigValueDTO> configMap = new ConcurrentHashMap<>();

    /**
     * Milliseconds between polls.
     */
    protected static long interval = 5000;

    protected static final ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(1, r -> {
        Thread thread = new Thread(r, "config-tools");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * A null or empty dir gives the folder "config" in the working directory.
     */
    public static String replaceDirectoryPath(String dir) {
        return Strings.isNullOrEmpty(dir) ? Paths.get(System.getProperty("user.dir"), "config").toString() : dir;
    }

    /**
     * @return the value of the most specific override level that has the key, or null
     */
    public static String getString(String key) {
        return ConfigOverrideTools.getString(configMap, key);
    }
}
