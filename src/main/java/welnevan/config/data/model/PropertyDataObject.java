/*
 * Deprecated data object for one plain property: key, value, update timestamp and status. These
 * are set through the four-argument constructor or the setters. Unlike the i18n object, its map
 * key is the raw key itself.
 */
package welnevan.config.data.model;

import welnevan.config.data.IPropertyData;

/**
 * Database stores data object
 */
@Deprecated
public class PropertyDataObject implements IPropertyData {
    private String key;
    private String value;
    private long updateTimestamp;
    private int status;

   public PropertyDataObject(String key, String value, long updateTimestamp, int status) {
        this.key = key;
        this.value = value;
        this.updateTimestamp = updateTimestamp;
        this.status = status;
    }

   public PropertyDataObject() {
   }

   public String getKey() {
        return key;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setKey(String key) {
        this.key = key;
    }

   @Override
   public String getValue() {
        return value;
    }

    public PropertyDataObject setValue(String value) {
        this.value = value;
        return this;
    }

   @Override
   public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public PropertyDataObject setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
        return this;
    }

   @Override
   public int getStatus() {
        return status;
    }

    public PropertyDataObject setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String buildKey() {
        // Returns the raw key unchanged, null when it was never set.
        return this.key;
    }
}
