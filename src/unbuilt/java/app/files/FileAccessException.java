/*
 * A FileException variant that keeps both paths and the message.
 */
package app.files;

import java.io.File;

public final class FileAccessException extends FileException {

    public FileAccessException(File path, File dest, String message) {
        super(path, dest, message);
    }
}
