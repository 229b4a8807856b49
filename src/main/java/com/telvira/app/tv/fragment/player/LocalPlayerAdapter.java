/*
 * Adapts a MediaControllerCompat to leanback's PlayerAdapter so the glue can drive and observe a
 * media session. Transport calls go through the controller's transport controls once onConnected
 * has supplied them, and are silently dropped before that. State queries read the last
 * PlaybackStateCompat and metadata pushed in through the MediaControllerCallback methods, and each
 * push is forwarded to the glue's callback. While playing, a handler ticker reports the position
 * about three times a second.
 */
package com.telvira.app.tv.fragment.player;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;

import com.telvira.app.tv.activity.PlayerBaseTVActivity;

import java.util.List;

public class LocalPlayerAdapter extends PlayerAdapter implements PlayerBaseTVActivity.MediaControllerCallback {

    /**
     * Posts on the looper of the thread that created the adapter, and carries only the timeUpdate
     * ticker.
     */
    private final Handler handler = new Handler();
    private MediaControllerCompat mediaController;
    private MediaControllerCompat.TransportControls transportControls;
    /**
     * Latest state pushed by the session. It is null until the first onPlaybackStateChanged, and
     * until then the queries answer not playing, not prepared, not buffering and position 0.
     */
    private PlaybackStateCompat playbackState;
    private MediaMetadataCompat mediaMetadata;

    @Override
    public void play() {
        if (transportControls != null) {
            transportControls.play();
        }
    }

    @Override
    public void pause() {
        if (transportControls != null) {
            transportControls.pause();
        }
    }

    @Override
    public void next() {
        if (this.transportControls != null) {
            transportControls.skipToNext();
        }
    }

    @Override
    public void previous() {
        if (this.transportControls != null) {
            transportControls.skipToPrevious();
        }
    }

    @Override
    public void seekTo(long newPosition) {
        if (this.transportControls != null) {
            transportControls.seekTo(newPosition);
        }
    }

    @Override
    public boolean isPlaying() {
        if (playbackState != null) {
            return playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;
        }
        return false;
    }

    @Override
    public boolean isPrepared() {
        if (playbackState != null) {
            // Any state other than none or error counts as prepared, including stopped and
            // buffering.
            switch (playbackState.getState()) {
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_ERROR:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    public boolean isBuffering() {
        return playbackState != null &&
                playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING;
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState != null) {
            long basePos = playbackState.getPosition();
            // Paused, none and buffering return the reported position unchanged. Every other state
            // adds elapsed time multiplied by speed: a position of 10000 ms reported 2000 ms ago
            // at speed 1.0 gives 12000 ms.
            switch (playbackState.getState()) {
                case PlaybackStateCompat.STATE_PAUSED:
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_BUFFERING:
                    break;
                default:
                    // Extrapolate from the last reported position while the position is advancing.
                    basePos += (int) (SystemClock.elapsedRealtime() -
                            playbackState.getLastPositionUpdateTime())
                            * playbackState.getPlaybackSpeed();
                    break;
            }
            return basePos;
        }
        return 0;
    }

    @Override
    public long getDuration() {
        // Duration comes from the metadata rather than the playback state, and is 0 until metadata
        // arrives, which the controls treat as not seekable.
        return mediaMetadata != null ?
                mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0;
    }

    @Override
    public void onConnected(MediaControllerCompat mediaController) {
        this.mediaController = mediaController;
        // Until this runs, transport calls are ignored.
        this.transportControls = this.mediaController.getTransportControls();
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        this.playbackState = state;
        // Cancelling first keeps at most one ticker chain running, and the ticker restarts only
        // when the new state is playing. The glue's callback must already be set when a state
        // arrives.
        handler.removeCallbacks(timeUpdate);
        if (isPlaying()) {
            handler.post(timeUpdate);
        }
        getCallback().onPlayStateChanged(this);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        this.mediaMetadata = metadata;
        // Forwarding this lets the glue read getMediaMetadata and refresh its titles.
        getCallback().onMetadataChanged(this);
    }

    @Override
    public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        super.onAttachedToHost(host);
        // Restarts the ticker on reattach if playback is already under way, since detaching
        // stopped it.
        handler.removeCallbacks(timeUpdate);
        if (isPlaying()) {
            handler.post(timeUpdate);
        }
    }

    @Override
    public void onDetachedFromHost() {
        // Stops the ticker before the base class detaches.
        handler.removeCallbacks(timeUpdate);
        super.onDetachedFromHost();
    }

    public MediaMetadataCompat getMediaMetadata() {
        return mediaMetadata;
    }

    /**
     * Reports the position to the glue every 333 ms and reschedules itself only while playing, so
     * it stops on its own after a pause.
     */
    private final Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            getCallback().onCurrentPositionChanged(LocalPlayerAdapter.this);
            if (isPlaying()) {
                handler.postDelayed(this, 333);
            }
        }
    };
}
