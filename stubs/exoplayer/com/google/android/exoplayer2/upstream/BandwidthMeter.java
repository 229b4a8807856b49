// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.BandwidthMeter (not served here).
// The stand-in player does no adaptive selection, so nothing reads an estimate.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
