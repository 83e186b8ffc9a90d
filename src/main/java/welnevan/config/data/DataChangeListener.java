package welnevan.config.data;

import welnevan.config.model.ConfigValueDTO;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each run asks the listener for the rows changed since the newest timestamp seen: a row with
 * status 0 puts its value under its key, a row with any other status removes the key.
 */
public class DataChangeListener implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(DataChangeListener.class);

    private final long interval;
    private final Map<String, ConfigValueDTO> configMap;
    private final IDataChangeListener listener;
    private long lastUpdateTimestamp = 0;

    public DataChangeListener(long interval, Map<String, ConfigValueDTO> configMap, IDataChangeListener listener) {
        this.interval = interval;
        this.configMap = configMap;
        this.listener = listener;
    }

    public long getQueryInterval() {
        return interval;
    }

    @Override
    public void run() {
        try {
            for (IPropertyData row : listener.queryData(lastUpdateTimestamp)) {
                if (row.getStatus() == 0) {
                    configMap.put(row.buildKey(), new ConfigValueDTO(row.getValue()));
                } else {
                    configMap.remove(row.buildKey());
                }
                lastUpdateTimestamp = Math.max(lastUpdateTimestamp, row.getUpdateTimestamp());
            }
        } catch (Exception e) {
            // Caught so that the scheduler runs the next query.
            logger.error("Failed to query changed data after {}", lastUpdateTimestamp, e);
        }
    }
}
