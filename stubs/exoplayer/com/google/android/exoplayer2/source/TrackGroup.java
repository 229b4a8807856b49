// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.TrackGroup (not served here): a group of
// interchangeable tracks of one type; the stand-in keeps their count and type only.
package com.google.android.exoplayer2.source;

public final class TrackGroup {
    public final int length;
    public final int trackType;

    public TrackGroup(int trackType, int length) {
        this.trackType = trackType;
        this.length = length;
    }
}
