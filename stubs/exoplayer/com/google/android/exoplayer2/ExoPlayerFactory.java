// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ExoPlayerFactory (not served here).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
                                                    DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Ignores loadControl, which ExoPlayer uses for buffering.
        return new SimpleExoPlayer(renderersFactory.getRendererTypes(), trackSelector);
    }
}
