/*
 * Reads each file it is given whole as UTF-8 text, stores it through ConfigValueTools.update under
 * its bare file name, then passes the same text to an optional listener.
 */
package welnevan.config.file.monitor;

import welnevan.config.config.ConfigValueTools;
import welnevan.config.config.listener.IConfigChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Hands each file's text (UTF-8) to ConfigValueTools.update, then to the listener when there is one.
 */
public class FileContentListener extends AbstractFileChangeListener {

    private final IConfigChangeListener listener;

    public FileContentListener(boolean backupAfterProcess, IConfigChangeListener listener) {
        super(backupAfterProcess);
        this.listener = listener;
    }

    @Override
    protected void process(File file) throws IOException {
        String content = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        // Keyed by the bare name, so files with the same name in different subfolders share one
        // key; update also runs the listeners registered for that name before the listener here is
        // called.
        ConfigValueTools.update(file.getName(), content);
        if (listener != null) {
            listener.onChange(file.getName(), content);
        }
    }
}
