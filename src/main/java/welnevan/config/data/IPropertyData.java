/*
 * Read view of a stored property: value, status, timestamp, map key.
 */
package welnevan.config.data;

public interface IPropertyData {

    /**
     * @return value
     */
    String getValue();

    int getStatus();

    long getUpdateTimestamp();

    String buildKey();
}
