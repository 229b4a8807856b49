/*
 * A MediaBrowserServiceCompat base that owns the media session, the active BasePlayer and the
 * audio-focus state, while subclasses supply the transport requests and helper objects. onCreate
 * builds these in a fixed order: the delayed-stop handler, self-binding, the session, the player,
 * the queue, notification and browser helpers, and last the queue listener. Queue changes from the
 * queue helper reach the session as metadata, queue and queue title through mQueueChangeListener.
 * Binds whose action is SERVICE_INTERFACE get the media-browser binder, and all others get
 * LocalBinder for direct access to the service. Audio-focus loss and the becoming-noisy broadcast
 * pause playback through the subclass's pauseRequest.
 */
package com.library.metis.media.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.BaseMediaApplication;
import com.library.metis.media.MediaSessionCallback;
import com.library.metis.media.helper.BaseMediaBrowserHelper;
import com.library.metis.media.helper.BaseMediaQueueHelper;
import com.library.metis.media.helper.BaseNotificationHelper;
import com.library.metis.media.helper.CarHelper;
import com.library.metis.media.helper.WearHelper;
import com.library.metis.media.player.BasePlayer;
import com.library.metis.media.player.exo.EXOPlayer;

import java.util.List;

public abstract class AbstractPlayerService extends MediaBrowserServiceCompat
        implements BasePlayer.Callback, AudioManager.OnAudioFocusChangeListener {
    public static final String TAG = "BasePlayerService";
    /**
     * The three values held by mAudioFocus: no focus and must pause (0), no focus but may duck
     * (1), and full focus (2).
     */
    public static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    public static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    public static final int AUDIO_FOCUSED = 2;
    protected MediaSessionCompat mSession;
    protected Bundle mSessionExtras;
    protected DelayedControlHandler mDelayedStopHandler;
    protected BaseMediaBrowserHelper mMediaBrowserHelper;
    protected BaseMediaQueueHelper mMediaQueueHelper;
    protected BasePlayer mPlayerControl;
    MediaSessionCallback mMediaSessionCallback;
    /**
     * Forwards queue-helper events to the session; it is registered at the end of onCreate, after
     * mSession already exists.
     */
    BaseMediaQueueHelper.QueueChangeListener mQueueChangeListener = new BaseMediaQueueHelper.QueueChangeListener() {
        @Override
        public void onActiveQueueItemIdUpdated(long activeQueueItemId, MediaMetadataCompat metadata, boolean isForceChange) {
            LogHelper.d(TAG, "onActiveQueueItemIdUpdated : activeQueueItemId=%s ,isForceChange=%s ,metadata:%s", activeQueueItemId, isForceChange, metadata);
            setCurrentMediaMetadata(metadata);

        }

        @Override
        public void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue, long activeQueueItemId) {
            LogHelper.d(TAG, "onQueueUpdated  : title:%s  ,newQueue :%s (%s) , activeQueueItemId : %s ", title, newQueue, newQueue != null ? newQueue.size() : 0, activeQueueItemId);
            setCurrentQueueData(title, newQueue, activeQueueItemId);
        }
    };
    /**
     * Returned by onBind for any intent whose action is not SERVICE_INTERFACE; its getService
     * hands out this service instance.
     */
    private final IBinder mBinder = new LocalBinder();
    private MediaMetadataCompat mCurrentMediaMetadata;
    protected int mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
    protected BaseNotificationHelper mNotificationHelper;
    /**
     * Set when a no-duck focus loss pauses active playback, so that a later focus regain resumes
     * it; cleared once that resume is handled.
     */
    private boolean mPlayOnFocusGain;
    private final IntentFilter mAudioNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Pauses playback when ACTION_AUDIO_BECOMING_NOISY arrives, but only if something is playing.
     */
    private BroadcastReceiver mAudioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogHelper.d(TAG, "mAudioNoisyReceiver onReceive :%s ", intent.getAction());
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (isPlaying()) {
                    pauseRequest();
                }

            }
        }
    };
    /**
     * Tracks registration so register and unregister calls are idempotent; unregisterReceiver
     * would throw IllegalArgumentException for a receiver that is not registered.
     */
    private volatile boolean mAudioNoisyReceiverRegistered;

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: when switchPlayer runs, mPlayerControl is still null, so isPlaying stays
        // false and neither savePositionIfNeed nor playRequest runs before the helpers exist.
        mDelayedStopHandler = new DelayedControlHandler(this);
        bindSelf();
        initSession();
        switchPlayer(createBasePlayer());
        mMediaQueueHelper = initMediaQueueHelper();
        mNotificationHelper = initNotificationHelper();
        mMediaBrowserHelper = initMediaBrowserHelper();
        mMediaQueueHelper.addQueueChangeListener(mQueueChangeListener);
    }

    protected void initSession() {
        LogHelper.d(TAG, "initSession");
        // initMediaCallback creates the callback lazily, so the second call on the setCallback
        // line returns the same instance.
        initMediaCallback();
        mSession = new MediaSessionCompat(this, TAG);
        mSession.setCallback(initMediaCallback());
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mSessionExtras = new Bundle();
        // The Car and Wear helpers write their flags into mSessionExtras, which is then attached
        // to the session in a single setExtras call.
        CarHelper.setSlotReservationFlags(mSessionExtras, true, true, true);
        WearHelper.setSlotReservationFlags(mSessionExtras, true, true);
        WearHelper.setUseBackgroundFromTheme(mSessionExtras, true);
        mSession.setExtras(mSessionExtras);
        // Publishing the token is what lets media-browser clients connect to this session.
        setSessionToken(mSession.getSessionToken());
    }

    protected MediaSessionCompat.Callback initMediaCallback() {
        if (mMediaSessionCallback == null) {
            mMediaSessionCallback = new MediaSessionCallback(this);
        }
        return mMediaSessionCallback;
    }


    public abstract void stopRequest();

    /**
     * Default player; subclasses can override this to start with a different BasePlayer.
     */
    protected BasePlayer createBasePlayer() {
        return EXOPlayer.getInstance(this);
    }

    /**
     * Example: if the old player is playing, its position is saved, its callback removed and it is
     * released; the new player gets this service as callback, and playRequest resumes playback on
     * it. A null argument throws before the old player is touched.
     */
    public void switchPlayer(BasePlayer player) {
        if (player == null) {
            throw new IllegalArgumentException("BasePlayer cannot be null");
        }
        boolean isPlaying = false;
        if (mPlayerControl != null) {
            isPlaying = mPlayerControl.isPlaying();
            savePositionIfNeed();
            mPlayerControl.removeCallback(this);
            mPlayerControl.release();
            mPlayerControl = null;
        }
        mPlayerControl = player;
        mPlayerControl.addCallback(this);
        if (isPlaying) {
            playRequest();
        }
    }

    protected void setPlaybackState(int state) {
        if (mPlayerControl != null) {
            mPlayerControl.setState(state);
        }
    }

    public void togglePlay() {
        int lastState = mPlayerControl.getState();
        // Requests made while buffering, connecting or in error are ignored, so a tap cannot start
        // a second load.
        if (lastState == PlaybackStateCompat.STATE_BUFFERING || lastState == PlaybackStateCompat.STATE_ERROR || lastState == PlaybackStateCompat.STATE_CONNECTING) {
            return;
        }
        // Playing pauses, paused resumes in place through start, and any other state (for example
        // stopped or none) goes through the subclass's skipToPlay.
        if (isPlaying()) {
            pauseRequest();
        } else if (isPause()) {
            mPlayerControl.start();
        } else {
            skipToPlay();
        }
    }

    public boolean isPlaying() {
        return mPlayerControl != null && mPlayerControl.isPlaying();
    }

    protected boolean isPause() {
        return mPlayerControl != null && mPlayerControl.getState() == PlaybackStateCompat.STATE_PAUSED;
    }

    protected abstract void skipToPlay();


    public abstract void seekTo(int position);

    public abstract void playRequest();

    public abstract void pauseRequest();

    public abstract void prevRequest();

    public abstract void nextRequest();

    public abstract void customPlayRequest(String action, Bundle extras);

    public abstract void onPlayFromSearch(String query, Bundle extras);

    public abstract void onSkipToQueueItem(long queueId);

    public abstract void onPlayFromMediaId(String mediaId, Bundle extras);

    @Override
    public void onLowMemory() {
        LogHelper.d(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogHelper.d(TAG, "onConfigurationChanged newConfig : %s", newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogHelper.d(TAG, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onSubscribe(String id, Bundle options) {
        LogHelper.d(TAG, "onSubscribe");
    }

    @Override
    public void onTrimMemory(int level) {
        LogHelper.d(TAG, "onTrimMemory level: %s", level);
        super.onTrimMemory(level);
    }

    @Override
    public void onDestroy() {
        LogHelper.d(TAG, "onDestroy");
        // Passes false to releaseService, since the service is already being destroyed here.
        releaseService(false);
        super.onDestroy();
    }

    protected Intent getServiceIntent() {
        return new Intent(getApplicationContext(), getClass());
    }

    protected void bindSelf() {
        // Below API 26 the service is also started, not just bound; from API 26 on it relies only
        // on the application's bind call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(getServiceIntent());
        }
        LogHelper.d(TAG, "bindSelf");
        if (getApplication() instanceof BaseMediaApplication) {
            ((BaseMediaApplication) getApplication()).bindPlayerService(getServiceIntent());
        }
    }

    protected void unbindSelf() {
        LogHelper.d(TAG, "unbindSelf");
        if (getApplication() instanceof BaseMediaApplication) {
            ((BaseMediaApplication) getApplication()).unBindPlayerService();
        }
    }


    protected void setCurrentQueueData(String title, List<MediaSessionCompat.QueueItem> newQueue, long activeQueueItemId) {
        // Before initSession has run there is no session, and queue updates are dropped.
        if (mSession != null) {
            mSession.setQueueTitle(title);
            mSession.setQueue(newQueue);
            LogHelper.d(TAG, "setCurrentQueueData --> title :%s , size: %s ", title, newQueue != null ? newQueue.size() : 0);
        }
    }

    /**
     * The metadata is cached even if the session rejects it, and getCurrentMediaMetadata returns
     * this cached value; exceptions are sent to CrashHelper instead of being thrown.
     */
    protected void setCurrentMediaMetadata(MediaMetadataCompat metadata) {
        mCurrentMediaMetadata = metadata;
        try {
            LogHelper.d(TAG, "setCurrentMediaMetadata %s ", metadata);
            mSession.setMetadata(metadata);
        } catch (Exception ex) {
            CrashHelper.report(ex);
        }
    }


    protected MediaMetadataCompat getCurrentMediaMetadata() {
        LogHelper.d(TAG, "getCurrentMediaMetadata %s ", mCurrentMediaMetadata);

        return mCurrentMediaMetadata;
    }

    protected abstract BaseMediaQueueHelper initMediaQueueHelper();

    protected abstract BaseNotificationHelper initNotificationHelper();

    protected abstract BaseMediaBrowserHelper initMediaBrowserHelper();

    protected abstract void releaseService(boolean isStopSelf);

    protected abstract void savePositionIfNeed();

    @Override
    public IBinder onBind(Intent intent) {
        LogHelper.d(TAG, "onBind  : %s  ", intent.getAction());
        // Only the framework's browser action gets the MediaBrowserServiceCompat binder; any other
        // action, including an empty one, gets the local binder.
        if (intent != null && TextUtils.equals(intent.getAction(), SERVICE_INTERFACE)) {
            LogHelper.d(TAG, "onBInd MediaBrowserService");
            return super.onBind(intent);
        }
        LogHelper.d(TAG, "onBInd Local Service ");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogHelper.d(TAG, "onUnbind  : %s  ", intent.getAction());
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        LogHelper.d(TAG, "onRebind");
        super.onRebind(intent);
    }

    public class LocalBinder extends Binder {
        public AbstractPlayerService getService() {
            return AbstractPlayerService.this;
        }
    }

    void tryToGetAudioFocus() {
        LogHelper.d(TAG, "tryToGetAudioFocus");
        // A request is made only when focus is not already held; a denied request leaves
        // mAudioFocus unchanged.
        if (mAudioFocus != AUDIO_FOCUSED) {
            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_FOCUSED;
            }
        }
    }

    protected void giveUpAudioFocus() {
        LogHelper.d(TAG, "giveUpAudioFocus");
        if (mAudioFocus == AUDIO_FOCUSED) {
            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // mAudioFocus is reset only if the abandon call is granted; otherwise it stays
            // FOCUSED.
            if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogHelper.d(TAG, "onAudioFocusChange. focusChange=%s", focusChange);
        // Example: LOSS_TRANSIENT sets NO_DUCK, marks mPlayOnFocusGain if playing, then pauses; a
        // later GAIN sets FOCUSED and, if the player is still paused, starts it and clears the
        // flag.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mAudioFocus = AUDIO_FOCUSED;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            mAudioFocus = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ? AUDIO_NO_FOCUS_CAN_DUCK : AUDIO_NO_FOCUS_NO_DUCK;

            if (isPlaying() &&
                    mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
                mPlayOnFocusGain = true;
            }
        } else {
            // Unknown values leave mAudioFocus as it was, but the pause/resume step below still
            // runs against it.
            LogHelper.e(TAG, "onAudioFocusChange: Ignoring unsupported focusChange: %s", focusChange);
        }
        if (mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
            if (isPlaying()) {
                pauseRequest();
            }
        } else if (mPlayOnFocusGain) {
            if (isPause()) {
                mPlayerControl.start();
            }
            mPlayOnFocusGain = false;
        }
    }


    protected void registerAudioNoisyReceiver() {
        // Callers may invoke this on every play; the flag keeps it to one registration.
        if (!mAudioNoisyReceiverRegistered) {
            registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
            mAudioNoisyReceiverRegistered = true;
        }
    }

    protected void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            unregisterReceiver(mAudioNoisyReceiver);
            mAudioNoisyReceiverRegistered = false;
        }
    }
}
