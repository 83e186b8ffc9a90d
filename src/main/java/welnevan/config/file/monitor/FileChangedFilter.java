package welnevan.config.file.monitor;

import java.io.File;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.AbstractFileFilter;

/**
 * Takes subfolders only when recursive, and files whose name matches the pattern (null takes any
 * name) and whose extension is in extSet (null takes any).
 */
public class FileChangedFilter extends AbstractFileFilter implements IFileChangedFilter {

    private final Pattern fileNamePattern;
    private final Set<String> extSet;
    private final boolean recursive;

    public FileChangedFilter(String fileNamePattern, Set<String> extSet, boolean recursive) {
        this.fileNamePattern = fileNamePattern == null ? null : Pattern.compile(fileNamePattern);
        this.extSet = extSet;
        this.recursive = recursive;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return recursive;
        }
        return (fileNamePattern == null || fileNamePattern.matcher(file.getName()).matches())
                && (extSet == null || extSet.contains(FilenameUtils.getExtension(file.getName())));
    }
}
