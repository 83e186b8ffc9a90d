/*
 * Gson fills these fields by name from configtools.json; the class has no setters, and a field
 * absent from the JSON stays 0 or null.
 */
package welnevan.config.model;

import java.util.List;

/**
 * The content of configtools.json. runMode is one of RunMode's values.
 */
public class ConfigToolConfigDTO {
    /**
     * The tests use 1 for local files only, 2 for the config center and the secret, and 3 for
     * those plus local files.
     */
    private int runMode;
    private String project;
    private String module;
    private String env;
    private String region;
    /**
     * Extensions without the dot, such as properties.
     */
    private List<String> propertiesExtension;
    private LocalConfigDTO localConfig;
    private ConfigCenterConfigDTO configCenterConfig;
    private SecretManagerConfig secretManagerConfig;

    public int getRunMode() {
        return runMode;
    }

    public String getProject() {
        return project;
    }

    public String getModule() {
        return module;
    }

    public String getEnv() {
        return env;
    }

    public String getRegion() {
        return region;
    }

    public List<String> getPropertiesExtension() {
        return propertiesExtension;
    }

    public LocalConfigDTO getLocalConfig() {
        return localConfig;
    }

    public ConfigCenterConfigDTO getConfigCenterConfig() {
        return configCenterConfig;
    }

    public SecretManagerConfig getSecretManagerConfig() {
        return secretManagerConfig;
    }
}
