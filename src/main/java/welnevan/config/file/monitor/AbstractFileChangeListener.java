/*
 * Turns file-observer events into calls to process, so created and changed files take the same
 * path, and can back up each file once it has been processed.
 */
package welnevan.config.file.monitor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.monitor.FileAlterationListenerAdaptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processes created and changed files; with backupAfterProcess, copies each processed file into
 * "config-backup" under java.io.tmpdir, outside the watched folder.
 */
public abstract class AbstractFileChangeListener extends FileAlterationListenerAdaptor implements IFileChangeListener {

    private static final Logger logger = LoggerFactory.getLogger(AbstractFileChangeListener.class);

    private boolean backupAfterProcess;

    protected AbstractFileChangeListener(boolean backupAfterProcess) {
        this.backupAfterProcess = backupAfterProcess;
    }

    @Override
    public void setBackupAfterProcess(boolean backupAfterProcess) {
        this.backupAfterProcess = backupAfterProcess;
    }

    protected abstract void process(File file) throws IOException;

    @Override
    public void onFileCreate(File file) {
        onFileChange(file);
    }

    @Override
    public void onFileChange(File file) {
        try {
            process(file);
            // The backup runs only after process succeeds; the copy keeps just the file name, so
            // files with the same name from different subfolders replace each other there.
            if (backupAfterProcess) {
                FileUtils.copyFileToDirectory(file, Paths.get(System.getProperty("java.io.tmpdir"), "config-backup").toFile());
            }
        } catch (IOException e) {
            logger.error("Failed to process config file {}", file, e);
        }
    }
}
