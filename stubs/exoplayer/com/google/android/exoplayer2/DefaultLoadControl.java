// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.DefaultLoadControl (not served here). The stand-in
// player loads each media through once, so the buffer thresholds a load control sets have no counterpart.
package com.google.android.exoplayer2;

public class DefaultLoadControl {

    public static final class Builder {
        public DefaultLoadControl createDefaultLoadControl() {
            return new DefaultLoadControl();
        }
    }
}
