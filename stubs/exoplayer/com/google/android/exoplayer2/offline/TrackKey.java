// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.TrackKey (not served here).
package com.google.android.exoplayer2.offline;

/** Names one track: period, group within the period, track within the group. */
public final class TrackKey {
    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    public TrackKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
