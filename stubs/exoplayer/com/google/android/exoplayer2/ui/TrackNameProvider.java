// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ui.TrackNameProvider (not served here). The code only
// creates one; no track names are asked for.
package com.google.android.exoplayer2.ui;

public interface TrackNameProvider {
}
