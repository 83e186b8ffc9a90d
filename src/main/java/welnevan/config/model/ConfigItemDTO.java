/*
 * Serializable holder for one namespace id and its list of config files. The list is stored and
 * returned by reference and may be null.
 */
package welnevan.config.model;

import java.io.Serializable;
import java.util.List;

public class ConfigItemDTO implements Serializable {

    private String namespaceId;
    private List<ConfigFileDTO> configFiles;

    public String getNamespaceId() {
        return namespaceId;
    }

    public void setNamespaceId(String namespace) {
        this.namespaceId = namespace;
    }

    public List<ConfigFileDTO> getConfigFiles() {
        return configFiles;
    }

    public void setConfigFiles(List<ConfigFileDTO> configFiles) {
        this.configFiles = configFiles;
    }
}
