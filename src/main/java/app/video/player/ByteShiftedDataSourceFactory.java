/*
 * One shared factory; each call builds a fresh source, because every source holds its own
 * FileDataSource with its own open file.
 */
package app.video.player;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * The video player's data source factory: it hands out a ByteShiftedDataSource, which undoes the
 * +1 byte shift the vault stores videos with.
 */
public final class ByteShiftedDataSourceFactory implements DataSource.Factory {
    public static final ByteShiftedDataSourceFactory INSTANCE = new ByteShiftedDataSourceFactory();

    @Override
    public DataSource createDataSource() {
        return new ByteShiftedDataSource();
    }
}
