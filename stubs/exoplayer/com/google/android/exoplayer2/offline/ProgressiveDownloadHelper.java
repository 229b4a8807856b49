// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.ProgressiveDownloadHelper (not served here).
// A progressive file is downloaded whole, so it is offered as one period with one group holding one track.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

public final class ProgressiveDownloadHelper extends DownloadHelper {
    private final Uri uri;

    public ProgressiveDownloadHelper(Uri uri) {
        this.uri = uri;
    }

    @Override
    protected void prepareInternal() {
        // Nothing to read before the download itself.
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public TrackGroupArray getTrackGroups(int periodIndex) {
        return new TrackGroupArray(new TrackGroup(C.TRACK_TYPE_UNKNOWN, 1));
    }

    @Override
    public DownloadAction getDownloadAction(byte[] data, List<TrackKey> trackKeys) {
        return new ProgressiveDownloadAction(uri, false, data);
    }

    @Override
    public DownloadAction getRemoveAction(byte[] data) {
        return new ProgressiveDownloadAction(uri, true, data);
    }
}
