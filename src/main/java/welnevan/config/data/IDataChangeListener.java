package welnevan.config.data;

import java.util.List;

/**
 * Implemented by the caller over its own table.
 */
public interface IDataChangeListener {

    /**
     * @return the rows changed after lastUpdateTimestamp
     */
    List<? extends IPropertyData> queryData(long lastUpdateTimestamp);
}
