/*
 * Restores a stored vault item to a plain file and publishes it to the device gallery.
 * saveMediaToGallery restores videos with copyFileTransformed and images with decryptToFile, each
 * into a randomly named cache file. It then streams that file into a new MediaStore row under DCIM
 * on Android Q and later, or copies it into the public DCIM folder on older versions, and finally
 * deletes it.
 */
package app.media;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.folder.dao.MediaTypes;
import logging.AppLogger;
import app.startup.VaultDataStores;
import app.util.AppUtilsKt;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;

import kotlin.collections.IntIterator;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.ranges.RangesKt;

import master.app.photo.vault.database.Media;

import okio.Buffer;

public final class MediaSaveKt {
    /**
     * True only if desCrypt throws no IOException. On false the output file may already exist with
     * partial content, because opening the stream creates it.
     */
    public static final boolean decryptToFile(InputStream input, File outputFile) {
        try {
            AppUtilsKt.desCrypt("YOUR_KEY", Cipher.DECRYPT_MODE, input, new FileOutputStream(outputFile));
            return true;
        } catch (IOException ignore) {
            return false;
        }
    }
    /**
     * Same contract as decryptToFile, with the cipher in encrypt mode.
     */
    public static final boolean encryptToFile(InputStream input, File outputFile) {
        try {
            AppUtilsKt.desCrypt("YOUR_KEY", Cipher.ENCRYPT_MODE, input, new FileOutputStream(outputFile));
            return true;
        } catch (IOException ignore) {
            return false;
        }

    }

    /**
     * Copies source to target, subtracting one from every byte. Any IOException, such as a missing
     * source, is logged and yields false. closeFinally closes input before output and keeps an
     * earlier failure as the error that is thrown.
     */
    public static final boolean copyFileTransformed(File source, File target) {
        try {
            FileOutputStream output = new FileOutputStream(target);
            Throwable outputError = null;

            try {
                FileInputStream input = new FileInputStream(source);
                Throwable inputError = null;

                boolean copied;
                try {
                    byte[] buf = new byte[ConstantsKt.DEFAULT_BUFFER_SIZE];

                    int n;
                    do {
                        n = input.read(buf);
                        int i;
                        if (n > 0) {
                            // Shift every byte read down by one before writing it out.
                            Iterator iterator = RangesKt.until(0, n).iterator();

                            while (iterator.hasNext()) {
                                i = ((IntIterator) iterator).nextInt();
                                // Byte arithmetic wraps, so 0x41 becomes 0x40 and 0x00 becomes
                                // 0xFF.
                                --buf[i];
                            }

                            output.write(buf, 0, n);
                        }
                    } while(n > 0);

                    copied = true;
                } catch (Throwable e) {
                    inputError = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(input, inputError);
                }

                return copied;
            } catch (Throwable e) {
                outputError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(output, outputError);
            }
        } catch (IOException e) {
            AppLogger.logException(e);
            return false;
        }
    }


    /**
     * Copies at most 64 bytes into a scratch buffer, leaving the caller's buffer unread, and
     * decodes up to 16 code points. Empty input gives true. A control character that is not
     * whitespace gives false, so a tab passes but a 0x00 byte fails. A multibyte sequence cut off
     * at the 64-byte limit throws EOFException and also gives false.
     */
    public static final boolean isProbablyUtf8(Buffer buffer)  {
        Buffer peek = new Buffer();
        buffer.copyTo(peek, 0L, RangesKt.coerceAtMost(buffer.size(), 64L));

        int i = 0;
        while(i < 16) {
            try {
                if (peek.exhausted()) {
                    return true;
                }

                int cp = peek.readUtf8CodePoint();
                if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) {
                    return false;
                }

                ++i;
            } catch (EOFException e) {
                return false;
            }

        }

        return true;
    }


    public static final String mimeTypeOf(Media media) {
        // The stored MIME type wins; otherwise the fallback is video/mp4 for videos and image/jpeg
        // for everything else.
        return media.getMimeType() != null ? media.getMimeType() : ( MediaTypes.isVideo(media) ? "video/mp4" : "image/jpeg");
    }


    /**
     * True only when the gallery copy was written. It is false for a missing local path, a failed
     * restore, or a null MediaStore uri or output stream. filePathList gains an entry only on the
     * pre-Q branch.
     */
    public static final boolean saveMediaToGallery(Media media, ArrayList<String> filePathList)  {
        File tempPlain;
        if (MediaTypes.isVideo(media)) {
            String localPath = media.getLocalPath();
            if (localPath == null) {
                return false;
            }

            File inputFile = new File(localPath);
            File tempFile = new File(VaultDataStores.appContext.getCacheDir(), UUID.randomUUID().toString());
            tempPlain = copyFileTransformed(inputFile, tempFile) && tempFile.exists()
                    ? tempFile
                    : null;
        } else {

            String localPath = media.getLocalPath();
            File tempFile = new File(VaultDataStores.appContext.getCacheDir(), UUID.randomUUID().toString());
            tempPlain = null;

            try {
                // A null path makes FileInputStream throw here; the catch logs it and tempPlain
                // stays null, so the method returns false.
                tempPlain = decryptToFile(new FileInputStream(localPath), tempFile) && tempFile.exists() ? tempFile : null;
            }  catch (Exception ex) {
                AppLogger.logError("MediaSaveHelper", "saveEncryptImage", ex);
            }
        }

        if(tempPlain== null) return false;
        boolean saved = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues= new ContentValues();
            // DISPLAY_NAME may be null here; only the pre-Q branch generates a name.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, ( media.getMediaName()));
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeOf(media));
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            Uri collection;
            if (MediaTypes.isVideo(media)) {
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            Uri uri = VaultDataStores.appContext.getContentResolver().insert(collection, contentValues);
            if (uri != null) {
                try (OutputStream output = VaultDataStores.appContext.getContentResolver().openOutputStream(uri)) {
                    if (output != null) {
                        try (FileInputStream input = new FileInputStream(tempPlain)) {
                            ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        }
                        saved = true;

                    }
                } catch (IOException e) {
                   AppLogger.logError("MediaSaveHelper", "SaveEncryptMediaToSystem", e);
                }
            }
        } else {

            String fileName = media.getMediaName();

            // A missing name becomes the local date and time, an underscore, the current
            // milliseconds modulo 1000 and an extension chosen by type, ending like _437.jpg, so
            // two saves in the same second rarely collide.
            fileName= fileName==null ? new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())+'_'+System.currentTimeMillis()%1000+(MediaTypes.isVideo(media) ? ".mp4" : ".jpg") : fileName;
            File galleryFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),fileName);
            // Overwrite is true, so an existing gallery file with that name is replaced.
            FilesKt.copyTo(tempPlain, galleryFile, true, ConstantsKt.DEFAULT_BUFFER_SIZE);

            filePathList.add((galleryFile.getAbsolutePath()));
            saved = galleryFile.exists();
        }
        // The plain cache copy is removed whether or not saving succeeded.
        tempPlain.delete();

        return saved;
    }
}
