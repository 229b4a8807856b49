// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource (not served here):
// reads the manifest's Duration (in TimeScale units, 10^7 by default) and the video MaxWidth/MaxHeight; IsLive or no
// duration means live.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SsMediaSource implements MediaSource {

    public static final class Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DataSource.Factory manifestDataSourceFactory) {
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public SsMediaSource createMediaSource(Uri manifestUri) {
            return new SsMediaSource(manifestUri, manifestDataSourceFactory);
        }
    }

    private static final Pattern DURATION = Pattern.compile("<SmoothStreamingMedia[^>]*\\sDuration=\"(\\d+)\"");
    private static final Pattern TIME_SCALE = Pattern.compile("<SmoothStreamingMedia[^>]*\\sTimeScale=\"(\\d+)\"");

    private static final Pattern VIDEO_SIZE = Pattern.compile("MaxWidth=\"(\\d+)\"\\s+MaxHeight=\"(\\d+)\"");

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private SsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void prepareSource(SourceInfoRefreshListener listener) throws IOException {
        DataSourceInputStream in = new DataSourceInputStream(dataSourceFactory.createDataSource(), new DataSpec(uri));
        String manifest;
        try {
            manifest = Util.fromUtf8Bytes(Util.toByteArray(in));
        } finally {
            in.close();
        }
        Matcher duration = DURATION.matcher(manifest);
        Matcher timeScale = TIME_SCALE.matcher(manifest);
        long scale = timeScale.find() ? Long.parseLong(timeScale.group(1)) : 10000000L;
        // IsLive counts only as the exact text TRUE, whereas the library reads it as a boolean
        // regardless of case; a Duration of 0 gives 0 ms here, where the library treats it as
        // unknown.
        long durationMs = !manifest.contains("IsLive=\"TRUE\"") && duration.find()
                ? Long.parseLong(duration.group(1)) * 1000 / scale : C.TIME_UNSET;
        Matcher size = VIDEO_SIZE.matcher(manifest);
        boolean hasVideo = size.find();
        listener.onSourceInfoRefreshed(durationMs, hasVideo ? Integer.parseInt(size.group(1)) : 0, hasVideo ? Integer.parseInt(size.group(2)) : 0);
    }
}
