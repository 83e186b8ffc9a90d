package welnevan.config.config.listener;

/**
 * Told the name and content of each config file that is loaded or changed.
 */
public interface IConfigChangeListener {

    void onChange(String fileName, String content);
}
