// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.hls.HlsMediaSource (not served here): reads the
// playlist (following a master playlist's first variant) for the duration and the variant's resolution; a playlist
// without ENDLIST is live.
package com.google.android.exoplayer2.source.hls;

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

public final class HlsMediaSource implements MediaSource {

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }

    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern EXTINF = Pattern.compile("#EXTINF:([\\d.]+)");

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void prepareSource(SourceInfoRefreshListener listener) throws IOException {
        String playlist = read(uri);
        // The size is the first RESOLUTION attribute of the first playlist read, before any
        // variant is followed; a media playlist carries none, so opening one directly reports 0 x
        // 0 even when it holds video.
        Matcher resolution = RESOLUTION.matcher(playlist);
        boolean hasVideo = resolution.find();
        if (playlist.contains("#EXT-X-STREAM-INF")) {
            for (String line : playlist.split("\n")) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    playlist = read(Uri.parse(java.net.URI.create(uri.toString()).resolve(line).toString()));
                    break;
                }
            }
        }
        double seconds = 0;
        Matcher matcher = EXTINF.matcher(playlist);
        while (matcher.find()) {
            seconds += Double.parseDouble(matcher.group(1));
        }
        listener.onSourceInfoRefreshed(playlist.contains("#EXT-X-ENDLIST") ? (long) (seconds * 1000) : C.TIME_UNSET,
                hasVideo ? Integer.parseInt(resolution.group(1)) : 0, hasVideo ? Integer.parseInt(resolution.group(2)) : 0);
    }

    private String read(Uri playlistUri) throws IOException {
        DataSourceInputStream in = new DataSourceInputStream(dataSourceFactory.createDataSource(), new DataSpec(playlistUri));
        try {
            return Util.fromUtf8Bytes(Util.toByteArray(in));
        } finally {
            in.close();
        }
    }
}
