// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.scheduler.PlatformScheduler (not served here).
package com.google.android.exoplayer2.scheduler;

import android.content.Context;

public final class PlatformScheduler implements Scheduler {
    private final int jobId;

    public PlatformScheduler(Context context, int jobId) {
        this.jobId = jobId;
    }
}
