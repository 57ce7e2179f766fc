/*
 * Logs each finished media scan with its path and its resulting URI. The single shared instance
 * can be passed wherever a scan-completed listener is needed.
 */
package album.tasks;

import android.media.MediaScannerConnection;
import android.net.Uri;

import logging.AppLogger;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanLogger instance = new MediaScanLogger();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        AppLogger.e("ViewableMediaAlbumBaseFragment", "path:<" + path + "> uri:<" + uri + '>');
    }
}
