/*
 * Abstract base for media players that keeps the playback state as a PlaybackStateCompat constant,
 * passes player events to any number of registered callbacks, and owns a wake lock and a Wi-Fi
 * lock that subclasses acquire and release around playback. Callers go through playRequest and the
 * abstract transport methods, while a subclass reports back by calling setState, onPrepared,
 * onCompletion, onVideoSizeChanged and onPlayerError. Each of those methods forwards to every
 * registered Callback in turn.
 */
package com.library.metis.media.player;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BasePlayer {
    public static final String TAG = "BasePlayer";

    /**
     * Receives the events that the fan-out methods below deliver; the state passed to
     * onPlaybackStatusChanged is the same PlaybackStateCompat constant stored in mState.
     */
    public interface Callback {
        void onCompletion();

        void onError(int errorIdx, int extra, String errMsg);

        void onPlaybackStatusChanged(int state);

        void onPrepared();

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    /**
     * Starts as STATE_NONE, so isPlaying and isPause both return false until a subclass calls
     * setState.
     */
    private int mState= PlaybackStateCompat.STATE_NONE;
    /**
     * Adding the same callback twice is ignored, because add then returns false and nothing is
     * logged. Iteration works on a snapshot, so a callback may remove itself while an event is
     * being dispatched.
     */
    private final Set<BasePlayer.Callback> mConsumers = new CopyOnWriteArraySet<>();
    protected Context mContext;
    private final WifiManager.WifiLock mWifiLock;
    private final PowerManager.WakeLock wakeLock;
    protected View mVideoScreenView;

    private String mCurrentMediaPath;

    public void addCallback(BasePlayer.Callback callback) {
        if (this.mConsumers.add(callback)) {
            LogHelper.d(TAG, "Successfully added the new BasePlayer listener %s  ", callback);
        }
    }

    public void removeCallback(BasePlayer.Callback callback) {
        if (this.mConsumers.remove(callback)) {
            LogHelper.d(TAG, "Successfully removed the existing BasePlayer listener %s", callback);
        }
    }

    public BasePlayer(final Context context) {
        this.mContext = context;
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off. It is tagged with the
        // runtime subclass name and is taken only in initLock.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        // The Wi-Fi service is looked up through the application context, and full mode keeps the
        // radio active while streaming; like the wake lock it is only created here, not acquired.
        this.mWifiLock = ((WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "LOCAL_PLAYER_LOCK");
    }

    /**
     * Always returns true; this class has no notion of a connection.
     */
    public boolean isConnected() {
        return true;
    }

    public boolean isPlaying() {
        return mState == PlaybackStateCompat.STATE_PLAYING;
    }

    public boolean isPause() {
        return mState == PlaybackStateCompat.STATE_PAUSED;
    }

    /**
     * The old and new states are not compared, so every call notifies all callbacks, even when the
     * state is unchanged.
     */
    public void setState(int state) {
        LogHelper.d(TAG, "setState current State : %s , new State: %s  ", PlayerConst.getPlaybackStateName(this.mState), PlayerConst.getPlaybackStateName(state));
        this.mState = state;

        for(BasePlayer.Callback callback : this.mConsumers) {
            callback.onPlaybackStatusChanged(this.mState);
        }
    }

    public void onCompletion(){
        for(BasePlayer.Callback callback : this.mConsumers) {
            callback.onCompletion();
        }
    }

    public void onPrepared(){
        for(BasePlayer.Callback callback : this.mConsumers) {
            callback.onPrepared();
        }
    }

    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio){
        for(BasePlayer.Callback callback : this.mConsumers) {
            callback.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }



    public int getState() {
        return this.mState;
    }

    public void onPlayerError(int errorCode, int extra, String msg) {
        for(BasePlayer.Callback callback : this.mConsumers) {
            callback.onError(errorCode, extra, msg);
        }
    }

    protected abstract void doPlay(String playPath, int position, boolean playWhenReady, String overrideExtension, MediaMetadataCompat metadataCompat);
    public abstract void start();
    public abstract void pause();
    public abstract void seekTo(int position);
    public abstract void stop(boolean releaseMediaPlayer);
    public abstract void release();
    public abstract int getCurrentPosition();
    public abstract int getDuration();

    public void setVideoScreenView(View playView){
        LogHelper.d(TAG, "setVideoScreenView : %s " , playView);
        mVideoScreenView = playView;
    }

    /**
     * Passes a null override extension, so the subclass works out the media type from the path
     * alone.
     */
    public void playRequest(final String playPath, int position, boolean playWhenReady, MediaMetadataCompat metadataCompat) {
        doPlay(playPath, position, playWhenReady, null, metadataCompat);
    }



    /**
     * Each lock is acquired in its own try block, so a failure on the wake lock still lets the
     * Wi-Fi lock be acquired. Failures are reported to CrashHelper instead of being thrown.
     */
    protected void initLock(){
        try{
            this.wakeLock.acquire();
        }catch (Exception e){
            CrashHelper.report(e);
        }

        try{
            this.mWifiLock.acquire();
        }catch (Exception e){
            CrashHelper.report(e);
        }
    }


    /**
     * The isHeld checks make this a no-op for a lock that is not held, e.g. when initLock was
     * never called.
     */
    protected void releaseLock(){
        LogHelper.d(TAG, "releaseLock");
        try{
            if(this.wakeLock != null && this.wakeLock.isHeld()){
                this.wakeLock.release();
            }
        }catch (Exception e){
            CrashHelper.report(e);
        }
        try{
            if(this.mWifiLock != null && this.mWifiLock.isHeld()){
                this.mWifiLock.release();
            }
        }catch (Exception e){
            CrashHelper.report(e);
        }
    }
}
