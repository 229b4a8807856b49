/*
 * Maps PlaybackStateCompat state codes to readable names for log messages. Nothing is stored, and
 * the single static method is a pure lookup.
 */
package com.library.metis.media.player;

import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Player constants and their names for logging.
 */
public class PlayerConst {

    /**
     * The PlaybackStateCompat constant's name without its STATE_ prefix, e.g. 3 gives "PLAYING".
     */
    public static String getPlaybackStateName(int state) {
        // Each case returns directly, so no label falls through to the next.
        switch (state) {
            case PlaybackStateCompat.STATE_NONE:
                return "NONE";
            case PlaybackStateCompat.STATE_STOPPED:
                return "STOPPED";
            case PlaybackStateCompat.STATE_PAUSED:
                return "PAUSED";
            case PlaybackStateCompat.STATE_PLAYING:
                return "PLAYING";
            case PlaybackStateCompat.STATE_FAST_FORWARDING:
                return "FAST_FORWARDING";
            case PlaybackStateCompat.STATE_REWINDING:
                return "REWINDING";
            case PlaybackStateCompat.STATE_BUFFERING:
                return "BUFFERING";
            case PlaybackStateCompat.STATE_ERROR:
                return "ERROR";
            case PlaybackStateCompat.STATE_CONNECTING:
                return "CONNECTING";
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                return "SKIPPING_TO_PREVIOUS";
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                return "SKIPPING_TO_NEXT";
            case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
                return "SKIPPING_TO_QUEUE_ITEM";
            // A code matching none of the constants above still yields text with the number kept,
            // e.g. -1 gives "UNKNOWN(-1)", so logging an unexpected state never throws.
            default:
                return "UNKNOWN(" + state + ")";
        }
    }
}
