/*
 * Immutable holder of one config value, set only in the constructor.
 */
package welnevan.config.model;

public class ConfigValueDTO {
    private final String value;

    public ConfigValueDTO(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
