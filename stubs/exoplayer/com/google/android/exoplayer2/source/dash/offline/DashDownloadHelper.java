// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.dash.offline.DashDownloadHelper (not served
// here). Segment downloads of DASH content would outgrow their callers: preparing reports an error, which the
// code shows as a failed start.
package com.google.android.exoplayer2.source.dash.offline;

import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.TrackKey;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.List;

public final class DashDownloadHelper extends DownloadHelper {
    private final Uri uri;

    public DashDownloadHelper(Uri uri, DataSource.Factory manifestDataSourceFactory) {
        this.uri = uri;
    }

    @Override
    protected void prepareInternal() throws IOException {
        throw new IOException("DASH downloads are not available in this stand-in: " + uri);
    }

    @Override
    public int getPeriodCount() {
        return 0;
    }

    @Override
    public TrackGroupArray getTrackGroups(int periodIndex) {
        return TrackGroupArray.EMPTY;
    }

    @Override
    public DownloadAction getDownloadAction(byte[] data, List<TrackKey> trackKeys) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DownloadAction getRemoveAction(byte[] data) {
        throw new UnsupportedOperationException();
    }
}
