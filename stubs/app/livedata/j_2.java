// The decompiled code's name (app.livedata.j_2.C) for the video player's data source factory: it hands out a
// CachingDataSource, which undoes the +1 byte shift the vault stores videos with.
package app.livedata;

import app.video.player.CachingDataSource;

import com.google.android.exoplayer2.upstream.DataSource;

public final class j_2 implements DataSource.Factory {
    public static final j_2 C = new j_2();

    @Override
    public DataSource createDataSource() {
        return new CachingDataSource();
    }
}
