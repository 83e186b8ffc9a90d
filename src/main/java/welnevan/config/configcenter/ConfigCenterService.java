/*
 * Loads remote config files over HTTP in one synchronous pass: for each item, and each file in it,
 * it sends a GET, hands a 200 body to ConfigValueTools.update and then to the caller's listener.
 * Items and files are fetched in list order, one request at a time, through the one HttpClient
 * this service holds.
 */
package welnevan.config.configcenter;

import welnevan.config.config.ConfigValueTools;
import welnevan.config.config.listener.IConfigChangeListener;
import welnevan.config.model.ConfigCenterConfigDTO;
import welnevan.config.model.ConfigFileDTO;
import welnevan.config.model.ConfigItemDTO;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fetches each configured file once from GET {serverAddr}/{namespaceId}/{fileName}.
 */
public class ConfigCenterService {

    private static final Logger logger = LoggerFactory.getLogger(ConfigCenterService.class);

    private final ConfigCenterConfigDTO config;
    private final HttpClient httpClient = HttpClient.newHttpClient();

    public ConfigCenterService(ConfigCenterConfigDTO config) {
        this.config = config;
    }

    /**
     * A file that fails is logged and the others still load.
     */
    public void load(IConfigChangeListener listener) {
        for (ConfigItemDTO item : config.getConfigItems()) {
            for (ConfigFileDTO file : item.getConfigFiles()) {
                String fileName = file.getFileName();
                // Names go into the URI as they stand; URI.create sits outside the try, so a name
                // it rejects throws IllegalArgumentException out of load and the remaining files
                // are not fetched.
                URI uri = URI.create(config.getServerAddr() + "/" + item.getNamespaceId() + "/" + fileName);
                try {
                    HttpResponse<String> response = httpClient.send(HttpRequest.newBuilder(uri).build(),
                            HttpResponse.BodyHandlers.ofString());
                    // Any status but 200, including a redirect, which HttpClient does not follow
                    // by default, or a 404, is logged and skipped without touching configMap.
                    if (response.statusCode() != 200) {
                        logger.error("Failed to load config file {} from {}: status {}", fileName, uri, response.statusCode());
                        continue;
                    }
                    ConfigValueTools.update(fileName, response.body());
                    if (listener != null) {
                        listener.onChange(fileName, response.body());
                    }
                } catch (Exception e) {
                    logger.error("Failed to load config file {} from {}", fileName, uri, e);
                }
            }
        }
    }
}
