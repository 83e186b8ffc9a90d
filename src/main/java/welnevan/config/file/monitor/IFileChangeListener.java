/*
 * Commons IO file alteration listener that can also be told whether to back up processed files.
 */
package welnevan.config.file.monitor;

import org.apache.commons.io.monitor.FileAlterationListener;

public interface IFileChangeListener extends FileAlterationListener {

    /**
     * @param backupAfterProcess Whether to backup
     */
    void setBackupAfterProcess(boolean backupAfterProcess);
}
