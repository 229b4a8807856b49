// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.TrackSelection (not served here).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    /** Makes track selections; the stand-in plays every mapped group, so factories carry no behaviour. */
    interface Factory {
    }
}
