// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ui.DefaultTrackNameProvider (not served here).
package com.google.android.exoplayer2.ui;

import android.content.res.Resources;

public class DefaultTrackNameProvider implements TrackNameProvider {
    private final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        this.resources = resources;
    }
}
