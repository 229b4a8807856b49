// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.ProgressiveDownloadAction (not served here):
// a whole progressive file, read once through the cache so that the cache keeps it; removal drops it.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.io.IOException;

public final class ProgressiveDownloadAction extends DownloadAction {
    public static final Deserializer DESERIALIZER = new Deserializer("progressive") {
        @Override
        protected DownloadAction create(Uri uri, boolean isRemoveAction, byte[] data) {
            return new ProgressiveDownloadAction(uri, isRemoveAction, data);
        }
    };

    public ProgressiveDownloadAction(Uri uri, boolean isRemoveAction, byte[] data) {
        // The action carries no custom cache key, unlike ExoPlayer's. Downloading and removal
        // therefore both key the cache by the URI string alone.
        super("progressive", uri, isRemoveAction, data);
    }

    @Override
    protected Downloader createDownloader(DownloaderConstructorHelper helper) {
        return new Downloader() {
            volatile long length = C.LENGTH_UNSET;
            volatile long downloaded;

            @Override
            public void download() throws IOException, InterruptedException {
                CacheDataSource dataSource = helper.buildCacheDataSource();
                try {
                    length = dataSource.open(new DataSpec(uri));
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = dataSource.read(buffer, 0, buffer.length)) != -1) {
                        downloaded += read;
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                    }
                } finally {
                    dataSource.close();
                }
            }

            @Override
            public void remove() {
                helper.getCache().removeResource(uri.toString());
            }

            @Override
            public float getDownloadPercentage() {
                return length > 0 ? downloaded * 100f / length : -1;
            }
        };
    }
}
