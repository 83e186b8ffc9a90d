package welnevan.config.configcenter.common;

/**
 * Configtools basic settings
 */
public class RunMode {
    /**
     * 1 for local mode, Read configuration data from a local file
     */
    public static final int LOCAL = 1;

    /**
     * 2 for  remote configuration center mode,
     * Read configuration data from the remote configuration center
     */
    public static final int SERVER = 2;

    /**
     * 3 for  hybrid modes,
     * Combine local files and remote server configuration data
     */
    public static final int MIX = 3;
}
