/*
 * Reads a local file through ExoPlayer's FileDataSource and subtracts one from every byte before
 * the player sees it; open, close and getUri pass straight through.
 */
package app.video.player;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;

public final class ByteShiftedDataSource implements DataSource {

    public final FileDataSource upstream = new FileDataSource();

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Transfer events are not reported.
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSource.FileDataSourceException {
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int max) throws FileDataSource.FileDataSourceException {
        // Only the bytes actually read are changed. At end of input the result is negative, so the
        // loops do nothing and the value passes through.
        int result = upstream.read(buffer, offset, max);

        // Shift every byte read down by one.
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < result; i++) {
            positions.add(i + offset);
        }
        for (int position : positions) {
            // Byte arithmetic wraps: a stored 0x00 becomes 0xFF, and 0x42 becomes 0x41.
            --buffer[position];
        }

        return result;
    }

    @Override
    public void close() throws FileDataSource.FileDataSourceException {
        upstream.close();
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

}
