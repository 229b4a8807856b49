// Part of the ExoPlayer 2.9 stand-in (not an ExoPlayer class): the common base of the DASH, HLS and SmoothStreaming
// download helpers. Segment downloads would outgrow their callers: preparing reports an error, which the code shows
// as a failed start.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;
import java.util.List;

public abstract class UnsupportedDownloadHelper extends DownloadHelper {
    private final String kind;
    private final Uri uri;

    protected UnsupportedDownloadHelper(String kind, Uri uri) {
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    protected void prepareInternal() throws IOException {
        throw new IOException(kind + " downloads are not available in this stand-in: " + uri);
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
