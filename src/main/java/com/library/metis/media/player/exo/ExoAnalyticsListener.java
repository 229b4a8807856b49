package com.library.metis.media.player.exo;

import android.media.MediaPlayer;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.library.metis.log.LogHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Turns ExoPlayer events into the BasePlayer calls the service relies on: playback states, prepared, completion,
 * processed seeks, MediaPlayer-style errors and video size.
 */
public class ExoAnalyticsListener implements AnalyticsListener {
    public static final String TAG = "ExoAnalyticsListener";

    private final EXOPlayer mPlayer;

    public ExoAnalyticsListener(EXOPlayer player) {
        mPlayer = player;
    }

    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        LogHelper.d(TAG, "onPlayerStateChanged playWhenReady : %s , playbackState : %s", playWhenReady, playbackState);
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                mPlayer.setState(PlaybackStateCompat.STATE_BUFFERING);
                break;
            case Player.STATE_READY:
                mPlayer.setState(playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
                break;
            case Player.STATE_ENDED:
                // Like MediaPlayer, completion comes only out of playback. The service then moves on, which sets
                // the next state itself.
                if (mPlayer.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    mPlayer.onCompletion();
                } else {
                    mPlayer.setState(PlaybackStateCompat.STATE_STOPPED);
                }
                break;
            case Player.STATE_IDLE:
                mPlayer.setState(PlaybackStateCompat.STATE_STOPPED);
                break;
        }
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
        // The duration is known once the media is prepared.
        if (reason == Player.TIMELINE_CHANGE_REASON_PREPARED) {
            mPlayer.onPrepared();
        }
    }

    @Override
    public void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups) {
        mPlayer.checkAudioMode();
    }

    /**
     * Source errors become MediaPlayer error codes: an HTTP status is -1004 with "Response code: N", an unknown
     * format -1010, a broken one -1007, a timeout -110, other I/O -1004. A failure of the player itself is 100.
     */
    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
        int what = MediaPlayer.MEDIA_ERROR_SERVER_DIED;
        int extra = 0;
        String msg = error.getMessage();
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            IOException cause = error.getSourceException();
            msg = cause.getMessage();
            if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                what = MediaPlayer.MEDIA_ERROR_IO;
                extra = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
            } else if (cause instanceof UnrecognizedInputFormatException) {
                what = MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
            } else if (cause instanceof ParserException) {
                what = MediaPlayer.MEDIA_ERROR_MALFORMED;
            } else if (cause instanceof SocketTimeoutException || cause.getCause() instanceof SocketTimeoutException) {
                what = MediaPlayer.MEDIA_ERROR_TIMED_OUT;
            } else {
                what = MediaPlayer.MEDIA_ERROR_IO;
            }
        }
        LogHelper.e(TAG, error, "onPlayerError what : %s , extra : %s , msg : %s", what, extra, msg);
        mPlayer.onPlayerError(what, extra, msg);
    }

    @Override
    public void onSeekProcessed(EventTime eventTime) {
        // The state is set again unchanged, so the service republishes its playback state with the new position.
        mPlayer.setState(mPlayer.getState());
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        mPlayer.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
