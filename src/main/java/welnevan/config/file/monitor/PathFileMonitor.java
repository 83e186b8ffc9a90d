package welnevan.config.file.monitor;

import java.io.File;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * Watches one folder and hands its files to a listener.
 */
public class PathFileMonitor {

    private final long interval;
    private FileAlterationObserver observer;

    public PathFileMonitor(long interval) {
        this.interval = interval;
    }

    public PathFileMonitor monitorPath(String dir, String fileNamePattern, Set<String> extSet,
                                       IFileChangeListener listener, boolean recursive) {
        observer = new FileAlterationObserver(new File(dir), new FileChangedFilter(fileNamePattern, extSet, recursive));
        observer.addListener(listener);
        return this;
    }

    /**
     * The observer is not initialized, so the first check hands every file already there to the
     * listener as created, before this returns. Then it polls every interval ms on a daemon thread.
     */
    public void start() {
        observer.checkAndNotify();
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "path-file-monitor");
            thread.setDaemon(true);
            return thread;
        }).scheduleWithFixedDelay(observer::checkAndNotify, interval, interval, TimeUnit.MILLISECONDS);
    }
}
