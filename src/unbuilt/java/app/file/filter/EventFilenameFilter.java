/*
 * Accepts any file name that starts with "event", case-sensitively. The shared instance works for
 * every caller because the filter holds no state.
 */
package app.file.filter;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFilenameFilter implements FilenameFilter {

    public static final EventFilenameFilter instance = new EventFilenameFilter();

    @Override
    public final boolean accept(File file, String name) {
        final Charset charset = MasterAdParser.charset;
        return name.startsWith("event");
    }
}
