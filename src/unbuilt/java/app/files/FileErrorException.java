package app.files;

import java.io.File;

public final class FileErrorException extends FileException {

    // dest is not passed on; when flag 4 is set in flags, the message is left out

    public FileErrorException(File path, File dest, String message, int flags) {
        // Only bit 4 of flags is tested; every other bit is ignored.
        super(path, null, (flags & 4) != 0 ? null : message);
    }
}
