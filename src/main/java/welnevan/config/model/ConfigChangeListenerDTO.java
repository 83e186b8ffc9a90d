/*
 * Mutable holder pairing a config change listener with a file name and an integer weight. The
 * constructor sets all three, and each has a plain getter and setter. No field is checked, so null
 * names or listeners are kept as given.
 */
package welnevan.config.model;

import welnevan.config.config.listener.IConfigChangeListener;

public class ConfigChangeListenerDTO {
    private String fileName;
    private int weight;
    private IConfigChangeListener listener;

    public ConfigChangeListenerDTO(String fileName, int weight, IConfigChangeListener listener) {
        this.fileName = fileName;
        this.weight = weight;
        this.listener = listener;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public IConfigChangeListener getListener() {
        return listener;
    }

    public void setListener(IConfigChangeListener listener) {
        this.listener = listener;
    }
}
