// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.SimpleExoPlayer (not served here). A media engine is
// not rebuilt: this player keeps the engine's state (idle, buffering, ready, ended; play-when-ready; a position that
// advances with the elapsed-realtime clock while playing; the duration its source reads from the media header) and
// tells its analytics listeners as the engine does. Nothing is decoded or rendered. Events arrive on the thread the
// player was created on; the source loads on its own thread.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    private final int[] rendererTypes;
    private final DefaultTrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArraySet<AnalyticsListener> analyticsListeners = new CopyOnWriteArraySet<>();
    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            syncPosition();
            setPlaybackState(STATE_ENDED);
        }
    };

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = C.TIME_UNSET;
    /** Position at positionRealtimeMs; it advances from there only while ready and playing. */
    private long positionMs;
    private long positionRealtimeMs;
    private Loading loading;
    private Object videoSurface;

    SimpleExoPlayer(int[] rendererTypes, DefaultTrackSelector trackSelector) {
        this.rendererTypes = rendererTypes;
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void setVideoTextureView(TextureView textureView) {
        videoSurface = textureView;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        videoSurface = surfaceView;
    }

    public void clearVideoSurface() {
        videoSurface = null;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        cancelLoading();
        durationMs = C.TIME_UNSET;
        positionMs = 0;
        positionRealtimeMs = SystemClock.elapsedRealtime();
        trackSelector.selectTracks(rendererTypes, null);
        loading = new Loading(mediaSource);
        setPlaybackState(STATE_BUFFERING);
        new Thread(loading, "ExoPlayer:Loader").start();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        this.playWhenReady = playWhenReady;
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onPlayerStateChanged(eventTime(), playWhenReady, playbackState);
        }
        scheduleEndOfMedia();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = durationMs != C.TIME_UNSET ? Math.min(Math.max(positionMs, 0), durationMs) : Math.max(positionMs, 0);
        positionRealtimeMs = SystemClock.elapsedRealtime();
        // Here a seek switches straight between ready and ended; ExoPlayer reports buffering while
        // it seeks.
        if (playbackState == STATE_ENDED && this.positionMs < durationMs) {
            setPlaybackState(STATE_READY);
        } else if (playbackState == STATE_READY && this.positionMs == durationMs) {
            setPlaybackState(STATE_ENDED);
        }
        scheduleEndOfMedia();
        // As the engine does, the seek is reported processed after the call returns.
        handler.post(() -> {
            for (AnalyticsListener listener : analyticsListeners) {
                listener.onSeekProcessed(eventTime());
            }
        });
    }

    @Override
    public void stop() {
        cancelLoading();
        syncPosition();
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        cancelLoading();
        handler.removeCallbacksAndMessages(null);
        analyticsListeners.clear();
        playbackState = STATE_IDLE;
        videoSurface = null;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (playbackState == STATE_READY && playWhenReady) {
            position += SystemClock.elapsedRealtime() - positionRealtimeMs;
        }
        return durationMs != C.TIME_UNSET ? Math.min(position, durationMs) : position;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public int getRendererType(int index) {
        return rendererTypes[index];
    }

    private void syncPosition() {
        positionMs = getCurrentPosition();
        positionRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        syncPosition();
        playbackState = state;
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onPlayerStateChanged(eventTime(), playWhenReady, state);
        }
        scheduleEndOfMedia();
    }

    private void scheduleEndOfMedia() {
        handler.removeCallbacks(endOfMedia);
        if (playbackState == STATE_READY && playWhenReady && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endOfMedia, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void cancelLoading() {
        if (loading != null) {
            loading.canceled = true;
            loading = null;
        }
    }

    private AnalyticsListener.EventTime eventTime() {
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), getCurrentPosition());
    }

    private void onSourcePrepared(long durationMs, int videoWidth, int videoHeight) {
        this.durationMs = durationMs;
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onTimelineChanged(eventTime(), TIMELINE_CHANGE_REASON_PREPARED);
        }
        TrackGroup audio = new TrackGroup(C.TRACK_TYPE_AUDIO, 1);
        TrackGroupArray trackGroups = videoWidth > 0
                ? new TrackGroupArray(new TrackGroup(C.TRACK_TYPE_VIDEO, 1), audio) : new TrackGroupArray(audio);
        trackSelector.selectTracks(rendererTypes, trackGroups);
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onTracksChanged(eventTime(), trackGroups);
        }
        if (videoWidth > 0) {
            for (AnalyticsListener listener : analyticsListeners) {
                // Rotation 0 and pixel ratio 1 are fixed here; ExoPlayer reports the media
                // format's values.
                listener.onVideoSizeChanged(eventTime(), videoWidth, videoHeight, 0, 1f);
            }
        }
        if (playbackState == STATE_BUFFERING) {
            setPlaybackState(durationMs != C.TIME_UNSET && positionMs >= durationMs ? STATE_ENDED : STATE_READY);
        }
    }

    private void onSourceError(ExoPlaybackException error) {
        setPlaybackState(STATE_IDLE);
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onPlayerError(eventTime(), error);
        }
    }

    /** Runs one source's loading off the player's thread and hands its results back to it. */
    private final class Loading implements Runnable, MediaSource.SourceInfoRefreshListener {
        private final MediaSource mediaSource;
        volatile boolean canceled;

        Loading(MediaSource mediaSource) {
            this.mediaSource = mediaSource;
        }

        @Override
        public void run() {
            try {
                mediaSource.prepareSource(this);
            } catch (IOException e) {
                fail(ExoPlaybackException.createForSource(e));
            } catch (RuntimeException e) {
                fail(ExoPlaybackException.createForUnexpected(e));
            }
        }

        private void fail(ExoPlaybackException error) {
            handler.post(() -> {
                if (loading == this) {
                    loading = null;
                    onSourceError(error);
                }
            });
        }

        @Override
        public void onSourceInfoRefreshed(long durationMs, int videoWidth, int videoHeight) {
            handler.post(() -> {
                if (loading == this) {
                    onSourcePrepared(durationMs, videoWidth, videoHeight);
                }
            });
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
