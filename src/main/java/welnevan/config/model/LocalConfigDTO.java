package welnevan.config.model;

/**
 * The local folder, the milliseconds between its polls, and whether subfolders are read.
 */
public class LocalConfigDTO {
    private String path;
    private long refreshInterval;
    private Boolean recursive;

    public String getPath() {
        return path;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public Boolean getRecursive() {
        return recursive;
    }
}
