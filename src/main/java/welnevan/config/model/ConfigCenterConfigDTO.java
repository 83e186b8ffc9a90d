package welnevan.config.model;

import java.util.List;

/**
 * The config center's address, such as http://127.0.0.1:18848, and the files to fetch from it.
 */
public class ConfigCenterConfigDTO {
    private String serverAddr;
    private List<ConfigItemDTO> configItems;

    public String getServerAddr() {
        return serverAddr;
    }

    public List<ConfigItemDTO> getConfigItems() {
        return configItems;
    }
}
