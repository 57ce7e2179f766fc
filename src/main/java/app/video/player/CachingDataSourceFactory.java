package app.video.player;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * The video player's data source factory: it hands out a CachingDataSource, which undoes the +1 byte
 * shift the vault stores videos with.
 */
public final class CachingDataSourceFactory implements DataSource.Factory {
    public static final CachingDataSourceFactory INSTANCE = new CachingDataSourceFactory();

    @Override
    public DataSource createDataSource() {
        return new CachingDataSource();
    }
}
