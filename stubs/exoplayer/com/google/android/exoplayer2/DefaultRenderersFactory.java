// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.DefaultRenderersFactory (not served here). Renderers
// are not rebuilt here: the factory only names the renderer slots (video, then audio, as the engine orders them).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    int[] getRendererTypes() {
        return new int[]{C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO};
    }
}
