// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.dash.DashMediaSource (not served here): reads
// the MPD for mediaPresentationDuration and the first video width/height; a manifest without a duration (dynamic)
// is live.
package com.google.android.exoplayer2.source.dash;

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

public final class DashMediaSource implements MediaSource {

    public static final class Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DataSource.Factory manifestDataSourceFactory) {
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri manifestUri) {
            return new DashMediaSource(manifestUri, manifestDataSourceFactory);
        }
    }

    private static final Pattern DURATION =
            Pattern.compile("mediaPresentationDuration=\"PT(?:([\\d.]+)H)?(?:([\\d.]+)M)?(?:([\\d.]+)S)?\"");

    private static final Pattern VIDEO_SIZE = Pattern.compile("\\swidth=\"(\\d+)\"\\s+height=\"(\\d+)\"");

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private DashMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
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
        // Only a duration written as PT with hours, minutes and seconds is read, whereas the
        // library parses the full ISO 8601 form; a value with days, such as P1DT2H, gives
        // C.TIME_UNSET here as if the media were live.
        Matcher matcher = DURATION.matcher(manifest);
        long durationMs = C.TIME_UNSET;
        if (matcher.find()) {
            double seconds = 0;
            for (int i = 1; i <= 3; i++) {
                if (matcher.group(i) != null) {
                    seconds += Double.parseDouble(matcher.group(i)) * (i == 1 ? 3600 : i == 2 ? 60 : 1);
                }
            }
            durationMs = (long) (seconds * 1000);
        }
        Matcher size = VIDEO_SIZE.matcher(manifest);
        boolean hasVideo = size.find();
        listener.onSourceInfoRefreshed(durationMs, hasVideo ? Integer.parseInt(size.group(1)) : 0, hasVideo ? Integer.parseInt(size.group(2)) : 0);
    }
}
