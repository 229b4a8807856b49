/*
 * Runs the playback side of a media browser service: it reacts to player callbacks (prepared,
 * completion, status changes, errors), keeps the session's metadata and playback state current,
 * and drives the notification and foreground status from that state. Queue navigation goes through
 * mMediaQueueHelper: skip, next and prev set the active item, reload its metadata through
 * initMetaData, and then either play or reset. A DelayedControlHandler schedules a stop 60 s after
 * a pause and a skip to the next item 2 s after an error, and the shared sleep timer calls
 * stopRequest when it finishes. Metadata is accepted only when its track number matches the active
 * queue item id, which also drops artwork that arrives late. The position is saved before the
 * player is stopped, skipped or released.
 */
package com.library.metis.media.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.cast.framework.CastContext;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.MediaFileUtil;
import com.library.metis.media.R;
import com.library.metis.media.helper.BaseMediaBrowserHelper;
import com.library.metis.media.sleeptimer.MediaStopTimer;
import com.library.metis.network.glide.GlideDownloader;
import com.library.metis.utils.DisplayUtil;
import com.library.metis.utils.PackageUtil;

import java.util.List;

public abstract class BasePlayerService extends AbstractPlayerService {
    public static final String TAG = "BasePlayerService";
    /**
     * Delay in ms (2 s) between reporting an error in sendErrorMessageAndNext and the handler's
     * COMMAND_NEXT skip.
     */
    private static final int CONTROL_DELAY = 2000;
    /**
     * Delay in ms (60 s) after a pause before COMMAND_STOP fires; DelayedControlHandler ignores
     * that message if the player is playing again by then.
     */
    private static final int STOP_DELAY = 60000;
    /**
     * Shared sleep-timer instance; it is obtained in onCreate, and its callback is removed only in
     * the full-release branch of releaseService.
     */
    MediaStopTimer mMediaStopTimer;
    /**
     * Tracks whether startForeground is in effect; showNotification and hideNotification keep it
     * in step, so startForeground is called once per foreground period.
     */
    private boolean mServiceIsForeground;
    /**
     * Ticks are ignored; when the countdown finishes, playback is stopped the same way as a user
     * stop.
     */
    final MediaStopTimer.TimerCallback timerCallback = new MediaStopTimer.TimerCallback() {
        @Override
        public void onTimeChange(long remainingTime) {

        }

        @Override
        public void onFinish() {
            stopRequest();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogHelper.d(TAG, "onCreate");
        // Loads the active item's metadata first, so the playback state published next, and any
        // notification built from it, refer to that item.
        initMetaData();
        updatePlaybackState(null);
        // The timer is shared, so registering here is undone only by releaseService(false).
        mMediaStopTimer = MediaStopTimer.getInstance();
        mMediaStopTimer.addCallback(timerCallback);
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        LogHelper.d(TAG, "onStartCommand");
        unbindSelf();
        return super.onStartCommand(startIntent, flags, startId);
    }

    /**
     * True stops playback, clears pending handler messages, saves the position, leaves the
     * foreground and removes the notification, but keeps the session and player for reuse. False
     * tears everything down: handler messages, the queue listener, the player, the session and the
     * timer. Both branches save the position before the player is stopped or released.
     */
    @Override
    protected void releaseService(boolean isStopSelf) {
        LogHelper.d(TAG, "releaseService isStopSelf :%s ", isStopSelf);
        if (isStopSelf) {
            savePositionIfNeed();
            mDelayedStopHandler.removeCallbacksAndMessages(null);
            mPlayerControl.stop(true);
            hideNotification();
            if (stopSelfResult(-1)) {
                LogHelper.d(TAG, "stopSelfResult true");
            }
            unbindSelf();
        } else {
            savePositionIfNeed();
            mDelayedStopHandler.removeCallbacksAndMessages(null);
            mMediaQueueHelper.removeQueueChangeListener(mQueueChangeListener);
            mNotificationHelper.onDestroy();
            mPlayerControl.removeCallback(this);
            mPlayerControl.release();
            mSession.setActive(false);
            mSession.release();
            unbindSelf();
            // The timer outlives this service, so a running countdown is stopped and the callback
            // removed; otherwise it could still call stopRequest later.
            if (mMediaStopTimer != null) {
                if (mMediaStopTimer.isRun()) {
                    mMediaStopTimer.doStop();
                }
                mMediaStopTimer.removeCallback(timerCallback);
            }
        }
    }

    void initMetaData() {
        // Pushes the active item's metadata when none is stored yet or when it differs, so equal
        // metadata is not re-sent. A null result still reaches updateMediaMetadata, which ignores
        // null.
        LogHelper.d(TAG, "initMetaData");
        MediaMetadataCompat meta = mMediaQueueHelper.getActiveMediaMetadata();
        if (getCurrentMediaMetadata() == null) {
            updateMediaMetadata(meta, false);
        } else {
            if (meta == null || !meta.equals(getCurrentMediaMetadata()))
                updateMediaMetadata(meta, false);
        }
        // Artwork is requested even when the metadata itself was unchanged.
        initMetaImage(meta);
    }

    void initMetaImage(MediaMetadataCompat meta) {
        // Takes the first non-empty URI among art, album art and display icon, in that order, and
        // downloads it at 117 dp square. With no image URI, a local video file gets its thumbnail
        // instead. Any exception is printed and swallowed, which leaves the metadata without
        // artwork.
        LogHelper.d(TAG, "initMetaImage");
        if (meta == null) return;
        try {
            String image_url = null;
            if (!TextUtils.isEmpty(meta.getString(MediaMetadataCompat.METADATA_KEY_ART_URI))) {
                image_url = meta.getString(MediaMetadataCompat.METADATA_KEY_ART_URI);
            } else if (!TextUtils.isEmpty(meta.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))) {
                image_url = meta.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
            } else if (!TextUtils.isEmpty(meta.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))) {
                image_url = meta.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
            }
            String mediaUri = meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
            if (!TextUtils.isEmpty(image_url)) {
                int size = DisplayUtil.dipToPixel(this, 117);
                GlideDownloader.downloadImage(this, image_url, size, size, (clear, bitmap) -> {
                    MediaMetadataCompat currentMeta = getCurrentMediaMetadata();
                    if (meta != null && currentMeta != null) {
                        // Ignore artwork that arrives after the active item has changed
                        if (meta.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER) != currentMeta.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER))
                            return;
                        // When clear is false, the subclass default is used; the base default is
                        // null, so onArtWorkLoad then re-publishes the metadata without images.
                        onArtWorkLoad(clear ? bitmap : getDefaultImageArtwork());
                    }
                });
            } else if (MediaFileUtil.isLocalVideoFile(mediaUri)) {
                // The thumbnail is looked up by the video id resolved from the URI; a null result
                // falls back to the default artwork.
                Bitmap bitmap = MediaFileUtil.getVideoThumbnailImage(this, MediaFileUtil.getVideoId(this, mediaUri));
                onArtWorkLoad(bitmap != null ? bitmap : getDefaultImageArtwork());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void updateCurrentMediaMetadata(String changeKey, Long value, boolean updateQueueMedia) {
        // Copies the current metadata, overwrites one long field and re-publishes it. The current
        // metadata must be non-null, because this log call dereferences it, and a null value fails
        // when unboxed for putLong. For example, onPrepared uses this to replace
        // METADATA_KEY_DURATION.
        LogHelper.d(TAG, "updateMediaMetadata ==> String changeKey : %s, Long   value : %s %s", changeKey, value, getCurrentMediaMetadata().getDescription());
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(getCurrentMediaMetadata());
        builder.putLong(changeKey, value);
        updateMediaMetadata(builder.build(), updateQueueMedia);
    }

    /**
     * 變更 Metadata
     */
    protected void updateMediaMetadata(MediaMetadataCompat metadata, boolean updateQueueMedia) {
        // Null is ignored. Accepted metadata is stored, optionally written back to the queue, and
        // the notification is rebuilt from it.
        LogHelper.d(TAG, "updateMediaMetadata");
        if (metadata != null) {
            // The track number doubles as the queue item id. For example, if the active id is 3
            // and metadata for track number 2 arrives from a slow artwork load, it is dropped.
            if (metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER) != mMediaQueueHelper.getActiveQueueItemId()) {
                return;
            }
            LogHelper.d(TAG, "updateMediaMetadata ==>setMetadata");
            setCurrentMediaMetadata(metadata);
            // onPrepared's duration update passes true, so the queue item keeps the corrected
            // duration; artwork updates pass false.
            if (updateQueueMedia)
                mMediaQueueHelper.updateMediaMetadata(getCurrentMediaMetadata());
            PlaybackStateCompat playbackStateCompat = getPlaybackStateCompat(null);
            // Playing, buffering and connecting keep the service in the foreground, and paused
            // leaves it. Stopped, none and error leave the notification as it is.
            switch (playbackStateCompat.getState()) {
                case PlaybackStateCompat.STATE_PAUSED:
                    showNotification(false, mNotificationHelper.getNotification(getCurrentMediaMetadata(), getPlaybackStateCompat(null), getSessionToken()));
                    break;
                case PlaybackStateCompat.STATE_BUFFERING:
                case PlaybackStateCompat.STATE_PLAYING:
                case PlaybackStateCompat.STATE_CONNECTING:
                    showNotification(true, mNotificationHelper.getNotification(getCurrentMediaMetadata(), getPlaybackStateCompat(null), getSessionToken()));
                    break;
            }
        }

    }

    /**
     * Adds the bitmap under both the display icon and art keys on a copy of the current metadata;
     * a null bitmap re-publishes the copy unchanged. The copy keeps the current track number, so
     * it passes the active-item check only if the active item has not changed since.
     */
    protected void onArtWorkLoad(Bitmap bitmap) {
        LogHelper.d(TAG, "onArtWorkLoad");
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(getCurrentMediaMetadata());
        if (bitmap != null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
        }
        updateMediaMetadata(builder.build(), false);
    }

    /**
     * Hook for subclasses; returning null leaves the item without artwork when a download fails or
     * no thumbnail exists.
     */
    protected Bitmap getDefaultImageArtwork() {
        LogHelper.d(TAG, "getDefaultImageArtwork");
        return null;
    }

    @Override
    public void onPrepared() {
        LogHelper.d(TAG, "onPrepared");
        // Reconciles the stored duration with what the prepared player reports. For example,
        // metadata holding 0 and a player reporting 185000 ms causes the duration to be rewritten
        // and saved into the queue item.
        long newDuration = mPlayerControl.getDuration();
        MediaMetadataCompat meta = getCurrentMediaMetadata();
        if (meta == null) return;
        long beforeDuration = meta.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        LogHelper.d(TAG, "onPrepared Session.isActive : %s  beforeDuration :%s ,new duration :%s mCurrentMediaMetadata %s %s",
                mSession.isActive(),
                beforeDuration,
                newDuration,
                getCurrentMediaMetadata().getDescription(),
                System.currentTimeMillis());
        if (newDuration != beforeDuration) {
            updateCurrentMediaMetadata(MediaMetadataCompat.METADATA_KEY_DURATION, newDuration, true);
        }

        // The session is activated on the first prepare rather than at creation; failures are
        // reported instead of thrown.
        try {
            if (mSession != null)
                if (!mSession.isActive())
                    mSession.setActive(true);

        } catch (Exception e) {
            CrashHelper.report(e);
        }

    }

    @Override
    public void onCompletion() {
        LogHelper.d(TAG, "onCompletion");
        // Saves before advancing; when the position is at or past the duration, the duration
        // itself is saved.
        savePositionIfNeed();
        nextRequest();
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        LogHelper.d(TAG, "onPlaybackStatusChanged : %s ", state);
        // Paused saves the position, schedules a stop 60 s later and stops listening for
        // noisy-audio events. Playing takes audio focus, listens for noisy events and cancels
        // every pending message. Stopped releases focus. Any other state cancels only a pending
        // stop, so a COMMAND_NEXT scheduled by an error survives.
        if (state == PlaybackStateCompat.STATE_PAUSED) {
            savePositionIfNeed();
            // Clearing first means each pause restarts the 60 s countdown instead of stacking
            // messages.
            mDelayedStopHandler.removeCallbacksAndMessages(null);
            mDelayedStopHandler.sendEmptyMessageDelayed(DelayedControlHandler.COMMAND_STOP, STOP_DELAY);
            LogHelper.d(TAG, "DelayedControlHandler :(Pause)  Handler Start ==> %s", mDelayedStopHandler.hasMessages(DelayedControlHandler.COMMAND_STOP));
            unregisterAudioNoisyReceiver();
        } else if (state == PlaybackStateCompat.STATE_PLAYING) {
            tryToGetAudioFocus();
            registerAudioNoisyReceiver();
            mDelayedStopHandler.removeCallbacksAndMessages(null);
            LogHelper.d(TAG, "DelayedControlHandler :(Playing)  Handler Stop ==> %s", mDelayedStopHandler.hasMessages(DelayedControlHandler.COMMAND_STOP));
        } else if (state == PlaybackStateCompat.STATE_STOPPED) {
            giveUpAudioFocus();
            unregisterAudioNoisyReceiver();
        } else {
            mDelayedStopHandler.removeMessages(DelayedControlHandler.COMMAND_STOP);
            LogHelper.d(TAG, "DelayedControlHandler : (ELSE state %s )  Handler Stop Else ==> %s", state, mDelayedStopHandler.hasMessages(DelayedControlHandler.COMMAND_STOP));
        }
        // The state is published last, so the actions and the notification reflect the state just
        // handled.
        updatePlaybackState(null);
    }

    @Override
    public void onError(int what, int extra, String msg) {
        LogHelper.d(TAG, "onError( what :  %s, extra :  %s,  error : %s", what, extra, msg);
        savePositionIfNeed();
        String message;
        // Maps player error codes to localized messages. IO errors whose text is exactly a 403 or
        // 404 response get dedicated messages formatted with that text. Every path ends in
        // sendErrorMessageAndNext, which publishes the error and skips ahead 2 s later.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                message = getString(R.string.media_error_unknown);
                break;
            // Although it sits mid-switch, default is taken only for codes no case matches; it
            // appends the raw text to the unknown-error message.
            default:
                message = getString(R.string.media_error_unknown) + msg;
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                message = getString(R.string.media_error_server_died);
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                message = getString(R.string.media_error_not_valid_for_progressive_playback);
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                message = getString(R.string.media_error_unsupported);
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                message = getString(R.string.media_error_malformed);
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                if (TextUtils.equals("Response code: 403", msg))
                    message = getString(R.string.media_error_403, msg);
                else if (TextUtils.equals("Response code: 404", msg))
                    message = getString(R.string.media_error_404, msg);
                else
                    message = getString(R.string.media_error_io);
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                message = getString(R.string.media_error_timed_out);
                break;
        }
        sendErrorMessageAndNext(message);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        LogHelper.d(TAG, "onVideoSizeChanged");
    }

    @Override
    public void seekTo(int position) {
        if (mPlayerControl != null)
            mPlayerControl.seekTo(position);
    }

    @Override
    public void pauseRequest() {
        if (mPlayerControl != null)
            mPlayerControl.pause();
    }

    @Override
    public void stopRequest() {
        releaseService(true);
    }

    @Override
    public void nextRequest() {
        // A negative id means there is no playable next item, and playback then stops like a user
        // stop; prevRequest follows the same rule.
        long queueId = mMediaQueueHelper.getNextPlayableID();
        if (queueId > -1) {
            onSkipToQueueItem(queueId);
        } else {
            stopRequest();
        }
    }

    @Override
    public void prevRequest() {
        long queueId = mMediaQueueHelper.getPrevPlayableID();
        if (queueId > -1)
            onSkipToQueueItem(queueId);
        else
            stopRequest();
    }

    protected void playRequest(String playPath, int startPosition) {
        // An empty path is reported as an error, which also schedules a skip to the next item.
        if (TextUtils.isEmpty(playPath)) {
            sendErrorMessageAndNext("Path is Null");
        } else {
            playPlayer(playPath, startPosition, true);
        }
    }

    @Override
    public void customPlayRequest(String action, final Bundle extras) {

    }

    private void playPlayer(String playPath, int startPosition, boolean start) {
        LogHelper.d(TAG, "StartService playPlayer %s ", this.getClass().getSimpleName());
        mPlayerControl.playRequest(playPath, startPosition, start, getCurrentMediaMetadata());
        // Shows the notification as foreground right after play is requested, before the player
        // reports any state.
        showNotification(true, mNotificationHelper.getNotification(getCurrentMediaMetadata(), getPlaybackStateCompat(null), getSessionToken()));
        LogHelper.d(TAG, "playPlayer  ==> playPlayer  %s", mPlayerControl.getClass().getSimpleName());
    }

    @Override
    protected void skipToPlay() {
        // Reloads metadata for the now-active queue item; if there is none, there is nothing to
        // play and the service stops.
        skipToReset();
        if ((getCurrentMediaMetadata()) != null) {
            playRequest();
        } else
            stopRequest();
    }

    protected void skipToReset() {
        mPlayerControl.stop(false);

        initMetaData();
    }

    protected void sendErrorMessageAndNext(final String error) {
        // The error state carries the message to session clients. Any pending stop or next message
        // is replaced by a single COMMAND_NEXT 2 s later.
        updatePlaybackState(error);
        Toast toast = Toast.makeText(this, error, Toast.LENGTH_SHORT);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mDelayedStopHandler.sendEmptyMessageDelayed(DelayedControlHandler.COMMAND_NEXT, CONTROL_DELAY);
    }

    protected long getAvailableActions() {
        // Play/pause, play-from-media-id and play-from-search are always offered, and with a
        // missing or empty queue nothing else is. Otherwise pause or play is added depending on
        // whether the player is playing, plus previous and next where the queue allows them. For
        // example, while playing with only a next item playable, the result is the base actions
        // plus PAUSE and SKIP_TO_NEXT.
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH;
        if (mMediaQueueHelper == null || mMediaQueueHelper.getQueueCount() == 0) {
            return actions;
        }
        if (mPlayerControl != null && mPlayerControl.isPlaying()) {
            actions |= PlaybackStateCompat.ACTION_PAUSE;
        } else {
            actions |= PlaybackStateCompat.ACTION_PLAY;
        }
        if (mMediaQueueHelper != null && mMediaQueueHelper.isPrevPlayable())
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        if (mMediaQueueHelper != null && mMediaQueueHelper.isNextPlayable())
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        return actions;
    }

    void checkServiceStart() {
        // Starts this service through startForegroundService when it is not already running in the
        // foreground, before startForeground is called; any exception is ignored.
        LogHelper.d(TAG, "checkServiceStart : %s ", mServiceIsForeground);
        try {
            if (!PackageUtil.isServiceRunningInForeground(this, this.getClass())) {
                ContextCompat.startForegroundService(this, getServiceIntent());
            }
        } catch (Exception ignored) {
        }
    }

    private void showNotification(boolean startForeground, Notification notification) {
        // Either enters the foreground, updates the notification in place, or leaves the
        // foreground while keeping the notification: stopForeground(false) leaves it posted and
        // notify re-posts it with new content. A null notification does nothing, and exceptions
        // are reported, not thrown.
        try {
            LogHelper.d(TAG, "showNotification  :  isForeground: %s ,mServiceIsForeground :%s ", startForeground, mServiceIsForeground);
            if (notification == null) return;
            int notificationId = mNotificationHelper.getNotificationId();
            if (startForeground) {
                if (!mServiceIsForeground) {
                    checkServiceStart();
                    // The helper's id is used for both startForeground and notify, so later
                    // updates replace the foreground notification.
                    startForeground(notificationId, notification);
                    mServiceIsForeground = true;
                } else {
                    mNotificationHelper.getNotificationManager().notify(notificationId, notification);
                }
            } else {
                if (mServiceIsForeground) {
                    stopForeground(false);
                    mServiceIsForeground = false;
                }
                mNotificationHelper.getNotificationManager().notify(notificationId, notification);
            }
            LogHelper.d(TAG, "showNotification ==>  isForeground  %s, mServiceIsForeground %s ", startForeground, mServiceIsForeground);
        } catch (Exception e) {
            CrashHelper.report(e);
        }
    }

    private void hideNotification() {
        // stopForeground(true) also removes the notification.
        stopForeground(true);
        mServiceIsForeground = false;
    }

    @Override
    protected void savePositionIfNeed() {
        // Positions strictly between 0 and the duration are saved as they are, and positions at or
        // past the duration save the duration. For example, with a duration of 200000, a position
        // of 200500 saves 200000 and a position of 0 saves nothing. With a duration of 0, a
        // position of 0 is saved as (0, 0).
        LogHelper.d(TAG, "savePositionIfNeed");
        MediaMetadataCompat mCurrentMediaMetadata = getCurrentMediaMetadata();
        if (mCurrentMediaMetadata != null && mPlayerControl != null) {
            int position = mPlayerControl.getCurrentPosition();
            int duration = mPlayerControl.getDuration();
            if (position > 0 && position < duration) {
                savePositionIfNeed(mCurrentMediaMetadata, duration, position);
            } else if (position >= duration) {
                savePositionIfNeed(mCurrentMediaMetadata, duration, duration);
            } else {
                LogHelper.d(TAG, "savePositionIfNeed SKIP meta: %s , duration : %s , position : %s ", mCurrentMediaMetadata, duration, position);
            }
        } else {
            LogHelper.d(TAG, "savePositionIfNeed SKIP");
        }
    }

    protected void savePositionIfNeed(MediaMetadataCompat mCurrentMediaMetadata, int duration, int position) {
        // Hook for subclasses that persist the position; the base version only logs. The caller
        // has already clamped the position to the duration.
        LogHelper.d(TAG, "savePositionIfNeed ==>  duration: %s , position: %s , meta : %s  ", duration, position, mCurrentMediaMetadata);
    }

    PlaybackStateCompat getPlaybackStateCompat(String error) {
        // The position is reported only while the player is connected and playing or paused;
        // otherwise it is PLAYBACK_POSITION_UNKNOWN. An error forces STATE_ERROR with position 0
        // and speed 0. The active queue item id and the current actions are attached in every
        // case.
        long queueItemId = mMediaQueueHelper.getActiveQueueItemId();
        long currentPosition = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        int currentState = mPlayerControl.getState();
        if (mPlayerControl != null && mPlayerControl.isConnected() &&
                (currentState == PlaybackStateCompat.STATE_PLAYING ||
                        currentState == PlaybackStateCompat.STATE_PAUSED)
        ) {
            currentPosition = mPlayerControl.getCurrentPosition();
        }
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(getAvailableActions());
        if (error != null) {
            currentState = PlaybackStateCompat.STATE_ERROR;
            LogHelper.d(TAG, "updatePlaybackState : error %s", error);
            stateBuilder.setErrorMessage(0, error);
            stateBuilder.setState(currentState, 0, 0, SystemClock.elapsedRealtime());
        } else {
            stateBuilder.setState(currentState, currentPosition, 1.0f, SystemClock.elapsedRealtime());
        }
        stateBuilder.setActiveQueueItemId(queueItemId);
        LogHelper.d(TAG, "PlaybackStateCompat state : %s ,queueItemId : %s ,", currentState, queueItemId);
        return stateBuilder.build();
    }

    public void updatePlaybackState(String error) {
        // Pushes the state to the session and keeps the notification in step. Playing puts the
        // service in the foreground and paused posts the notification in the background; every
        // other state leaves it untouched.
        LogHelper.d(TAG, "updatePlaybackState error : %s ", error);
        PlaybackStateCompat playbackStateCompat = getPlaybackStateCompat(error);
        mSession.setPlaybackState(playbackStateCompat);
        switch (playbackStateCompat.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                showNotification(true, mNotificationHelper.getNotification(getCurrentMediaMetadata(), playbackStateCompat, getSessionToken()));
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                showNotification(false, mNotificationHelper.getNotification(getCurrentMediaMetadata(), playbackStateCompat, getSessionToken()));
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                break;
        }
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root id with no extras.
        return new MediaBrowserServiceCompat.BrowserRoot(
                "__ROOT__", null
        );
    }

    @Override
    public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Without a browser helper, a null result is sent.
        if (mMediaBrowserHelper != null)
            mMediaBrowserHelper.onLoadChildren(parentId, result);
        else
            result.sendResult(null);
    }

    @Override
    public void onPlayFromSearch(final String query, final Bundle extras) {
        LogHelper.d(TAG, "onPlayFromSearch : %s ", query);
        // A search hit jumps to the found queue item and starts it, and no match puts the message
        // into an error state. Without a helper the request is dropped.
        if (mMediaBrowserHelper != null)
            mMediaBrowserHelper.onPlayFromSearch(query, extras, new BaseMediaBrowserHelper.SearchCallback() {
                @Override
                public void onSearchPlay(long queueId) {
                    onSkipToQueueItem(queueId);
                }

                @Override
                public void onNoResult(String error) {
                    updatePlaybackState(error);
                }
            });
    }

    @Override
    public void onPlayFromMediaId(String mediaId, final Bundle extras) {
        if (mMediaBrowserHelper != null)
            mMediaBrowserHelper.onPlayFromMediaId(mediaId, extras);

    }

    @Override
    public void onSkipToQueueItem(long queueId) {
        // The default skip makes the item active in the queue and starts playback.
        onSkipToQueueItem(queueId, true, true);
    }

    public void onSkipToQueueItem(long queueId, boolean autoStart, boolean updateQueue) {
        // The outgoing item's position is saved before the active item changes, because
        // savePositionIfNeed reads the current metadata. With autoStart false, the player is reset
        // to the new item and the state is published without playing.
        savePositionIfNeed();
        if (updateQueue) {
            mMediaQueueHelper.setActiveQueueItem(queueId);
        }
        if (autoStart) {
            skipToPlay();
        } else {
            skipToReset();
            updatePlaybackState(null);
        }

    }

    public static boolean isCastApiAvailable(Context ctx) {
        // True only when Play Services is available and the shared CastContext can be obtained;
        // any exception from getSharedInstance counts as unavailable.
        boolean isPlayServiceAvailable = PackageUtil.isGooglePlayServicesAvailable(ctx, false);
        if (isPlayServiceAvailable) {
            try {
                CastContext.getSharedInstance(ctx);
            } catch (Exception e) {
                isPlayServiceAvailable = false;
            }
        }
        return isPlayServiceAvailable;
    }
}
