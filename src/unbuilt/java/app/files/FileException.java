/*
 * An IOException whose message is assembled from a path, an optional destination and an optional
 * detail.
 */
package app.files;

import java.io.File;
import java.io.IOException;

public class FileException extends IOException {

    public FileException(File path, File dest, String message) {
        super(buildMessage(path, dest, message));
    }

    private static String buildMessage(File path, File dest, String message) {
        // For example, path /a, dest /b and message "denied" give "/a -> /b: denied"; null parts
        // are simply skipped.
        final StringBuilder sb = new StringBuilder(path.toString());
        if (dest != null) {
            sb.append(" -> ").append(dest);
        }
        if (message != null) {
            sb.append(": ").append(message);
        }
        return sb.toString();
    }
}
