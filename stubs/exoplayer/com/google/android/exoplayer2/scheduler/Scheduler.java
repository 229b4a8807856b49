// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.scheduler.Scheduler (not served here). The stand-in
// download service runs its actions at once and resumes none later, so it asks nothing of a scheduler.
package com.google.android.exoplayer2.scheduler;

public interface Scheduler {
}
