// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.DownloaderConstructorHelper (not served here).
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

/** The cache that downloads go into and the upstream they come from. */
public final class DownloaderConstructorHelper {
    private final SimpleCache cache;
    private final DataSource.Factory upstreamDataSourceFactory;

    public DownloaderConstructorHelper(SimpleCache cache, DataSource.Factory upstreamDataSourceFactory) {
        this.cache = cache;
        this.upstreamDataSourceFactory = upstreamDataSourceFactory;
    }

    public SimpleCache getCache() {
        return cache;
    }

    public CacheDataSource buildCacheDataSource() {
        return new CacheDataSource(cache, upstreamDataSourceFactory.createDataSource());
    }
}
