/*
 * Gives Glide the decrypted bytes behind an EncryptedFile. loadData opens the path as a URL
 * connection stream when it starts with "http", and as a local file otherwise. It runs that stream
 * through AppUtilsKt.desCrypt with Cipher.DECRYPT_MODE into a memory buffer, then hands a
 * ByteArrayInputStream over that buffer to the callback. The delivered stream is kept in a field
 * so that cleanup and cancel can close it later. Any exception along the way goes to onLoadFailed
 * rather than being thrown.
 */
package app.vault.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.crypto.Cipher;

import app.util.AppUtilsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;

/**
 * 无缝加密解密添加处理
 */
public final class EncryptedFileFetcher implements DataFetcher<InputStream> {
    public final EncryptedFile file;
    /**
     * Assigned only after decryption succeeds, so it stays null if loadData fails or has not run
     * yet; cleanup checks for that null.
     */
    public InputStream stream;

    public EncryptedFileFetcher(EncryptedFile encryptedFile) {
        this.file = encryptedFile;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        InputStream inputStream = this.stream;
        if (inputStream != null) {
            try {
                // A failure to close is swallowed, so cleanup and cancel never throw.
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void cancel() {
        cleanup();
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(callback, "callback");
        try {
            InputStream inputStream = openStream(this.file);
            // The whole decrypted payload is buffered before the callback runs, so the callback
            // always gets a complete stream, and a file costs its full size in heap.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            AppUtilsKt.desCrypt("YOUR_KEY", Cipher.DECRYPT_MODE, inputStream, byteArrayOutputStream);
            byteArrayOutputStream.flush();
            byte[] array = byteArrayOutputStream.toByteArray();

            this.stream = new ByteArrayInputStream(array);
            callback.onDataReady(this.stream);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }


    public final InputStream openStream(EncryptedFile file) throws IOException {
        AppLogger.e("EncryptedImageFetcher", Intrinsics.stringPlus("getInputStream ", file.path));

        // The match is case-sensitive (ignoreCase is false), so a path starting with "HTTP" is
        // opened with FileInputStream, not as a URL.
        boolean startsWithNetwork = StringsKt.startsWith(file.path, "http", false);
        return startsWithNetwork ? new URL(file.path).openConnection().getInputStream() : new FileInputStream(file.path);
    }

}
