// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.analytics.AnalyticsListener (not served here): the
// player events that a listener registered through SimpleExoPlayer.addAnalyticsListener receives.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

public interface AnalyticsListener {

    /** When an event happened: the elapsed-realtime clock and the playback position. */
    final class EventTime {
        public final long realtimeMs;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }

    default void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
    }

    default void onTimelineChanged(EventTime eventTime, int reason) {
    }

    default void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups) {
    }

    default void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
    }

    /** A seek has been processed: the position the player reports is the new one. */
    default void onSeekProcessed(EventTime eventTime) {
    }

    default void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees,
                                    float pixelWidthHeightRatio) {
    }
}
