// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.Player (not served here): the calls the code makes.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int TIMELINE_CHANGE_REASON_PREPARED = 0;

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    long getCurrentPosition();

    /** The media's duration in ms, or C.TIME_UNSET while it is unknown. */
    long getDuration();

    int getRendererType(int index);
}
