/*
 * Marker subtype of Commons IO IOFileFilter that adds no members.
 */
package welnevan.config.file.monitor;

import org.apache.commons.io.filefilter.IOFileFilter;

public interface IFileChangedFilter extends IOFileFilter {
}
