/*
 * Accepts names starting with the given prefix, case-sensitively. The directory argument is
 * ignored and an empty prefix accepts every name.
 */
package app.file.filter;

import java.io.File;
import java.io.FilenameFilter;

public final class FilenamePrefixFilter implements FilenameFilter {

    public final String prefix;

    public FilenamePrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith(prefix);
    }
}
