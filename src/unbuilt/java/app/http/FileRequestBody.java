/*
 * Serves a file on disk as a request body. The length comes from the file's size and the media
 * type is fixed at construction. writeTo streams the whole file into the sink.
 */
package app.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import streams.BufferedSink;
import streams.Source;
import streams.Timeout;

public final class FileRequestBody extends RequestBody {

    public final File file;
    public final MediaType contentType;

    public FileRequestBody(File file, MediaType contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    @Override
    public long contentLength() {
        // File.length reports the size at the time of the call, so it can differ from what writeTo
        // later streams if the file changes.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        // try-with-resources closes the source, and with it the input stream, even when writing
        // fails.
        try (final Source source = new Source(new FileInputStream(file), new Timeout())) {
            sink.writeAll(source);
        } catch (IOException e) {
            // The IOException leaves writeTo without being wrapped, although writeTo declares no
            // checked exception.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
