package welnevan.config.file.monitor;

import org.apache.commons.io.filefilter.AbstractFileFilter;

/**
 * Adds no behaviour of its own. Filtering is what AbstractFileFilter provides.
 */
public class FileChangedFilter extends AbstractFileFilter implements IFileChangedFilter {
}
