// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.MediaSource (not served here). The engine's
// loading is reduced to one call that the stand-in player runs on its loading thread.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /** Receives what the source learnt about its media; asked whether loading should stop. */
    interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(long durationMs, int videoWidth, int videoHeight);

        boolean isCanceled();
    }

    /**
     * Opens the media, reports its duration (C.TIME_UNSET when unknown, e.g. live) and its video size (0 x 0 for
     * audio only), then
     * keeps loading until the end or until the listener says to stop. Blocks; runs off the main thread.
     */
    void prepareSource(SourceInfoRefreshListener listener) throws IOException;
}
