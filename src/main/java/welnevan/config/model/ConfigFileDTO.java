/*
 * One file name to fetch from the config center; Gson fills it from configtools.json.
 */
package welnevan.config.model;

import java.io.Serializable;

public class ConfigFileDTO implements Serializable {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
