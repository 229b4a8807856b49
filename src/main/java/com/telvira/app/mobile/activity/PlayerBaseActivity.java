/*
 * Base activity that connects to PlayerService through a MediaBrowserCompat and, once the session
 * token arrives, builds a MediaControllerCompat. It forwards that controller's playback state,
 * metadata and queue changes to a set of registered MediaControllerCallback consumers. The browser
 * is created in onLayoutResourceInit, connected in onResume and disconnected in onPause, along
 * with the controller callback; each reconnect builds a fresh controller. It also tracks Cast
 * state through CastContext when the Cast API is available and offers the Cast button in the
 * options menu. Public transport helpers such as togglePlay and seekTo do nothing until a
 * controller exists.
 */
package com.telvira.app.mobile.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.library.metis.log.LogHelper;
import com.library.metis.media.service.BasePlayerService;
import com.library.metis.ui.AppBaseActivity;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.service.PlayerService;
import com.telvira.cast.util.PlayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class PlayerBaseActivity extends AppBaseActivity {

    public static final String TAG = "PlayerBaseActivity";
    private static final int DELAY_MILLIS = 1000;  // ms
    /**
     * A copy-on-write set lets a consumer add or remove itself during dispatch without disturbing
     * the loop, and the set rejects the same callback registered twice.
     */
    private final Set<MediaControllerCallback> mMediaControllerCallbackConsumers = new CopyOnWriteArraySet<>();
    /**
     * Package-visible and null until the first successful connectToSession; every transport helper
     * checks it before use.
     */
    MediaControllerCompat mediaController;
    private MediaBrowserCompat mMediaBrowser;
    private MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            LogHelper.d(TAG, "onConnected called   ");
            // A connected browser is expected to have a token; a null one is treated as a fatal
            // error here rather than skipped.
            MediaSessionCompat.Token token = mMediaBrowser.getSessionToken();
            if (token == null) {
                throw new IllegalArgumentException("No Session token");
            }
            connectToSession(token);
        }
    };
    private MenuItem mMediaRouteMenuItem;
    private MenuItem mPlayerMenuItem;
    /**
     * Routes the session's events through the protected update methods, so subclasses that
     * override them see every change.
     */
    private MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            LogHelper.d(TAG, "onPlaybackStateChanged :  %s ", state);
            updatePlaybackState(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            LogHelper.d(TAG, "onMetadataChanged :  %s ", metadata);
            updateMediaMetadata(metadata);
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            updateQueue(queue);
        }
    };
    /**
     * Holds the last state reported by CastContext and starts as NO_DEVICES_AVAILABLE until the
     * first report.
     */
    protected int mCastState = CastState.NO_DEVICES_AVAILABLE;
    private CastStateListener mCastStateListener = new CastStateListener() {
        @Override
        public void onCastStateChanged(int newState) {
            onChromeCastConnectionStateChange(newState);
            if (newState != CastState.NO_DEVICES_AVAILABLE) {
                // Waits DELAY_MILLIS (1000 ms) so the Cast menu item can become visible before the
                // introductory overlay is tried; if the item is still hidden, nothing is shown.
                new Handler().postDelayed(() -> {
                    if (mMediaRouteMenuItem != null && mMediaRouteMenuItem.isVisible()) {
                        LogHelper.d(TAG, "Cast Icon is visible");
                        showFtu();
                    }
                }, DELAY_MILLIS);
            }
        }
    };
    private CastContext mCastContext;

    /**
     * Replay happens only on the first add. If a controller already exists, the new consumer
     * immediately gets onConnected, the current playback state and the current metadata, so a late
     * subscriber is not left blank. The queue is not replayed.
     */
    public void addMediaControllerCallback(@NonNull MediaControllerCallback c) {
        if (mMediaControllerCallbackConsumers.add(c)) {
            LogHelper.d(TAG, "Successfully added the   MediaControllerCallback listener %s  ", c);
            if (mediaController != null) {
                c.onConnected(mediaController);
                c.onPlaybackStateChanged(mediaController.getPlaybackState());
                c.onMetadataChanged(mediaController.getMetadata());
            }
        }
    }

    public void removeMediaControllerCallback(@NonNull MediaControllerCallback c) {
        if (mMediaControllerCallbackConsumers.remove(c)) {
            LogHelper.d(TAG, "Successfully remove the   MediaControllerCallback listener %s  ", c);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while getting CastContext is logged and leaves mCastContext null, which
        // turns off all Cast handling in onResume and onPause.
        try {
            if (BasePlayerService.isCastApiAvailable(this)) {
                mCastContext = CastContext.getSharedInstance(this);
            }
        } catch (Exception e) {
            LogHelper.e(TAG, e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCastContext != null) {
            mCastContext.addCastStateListener(mCastStateListener);
            // Pushes the current state at once, because changes made while paused were not
            // delivered to the removed listener.
            onChromeCastConnectionStateChange(mCastContext.getCastState());
        }
        // mMediaBrowser is null until onLayoutResourceInit has run initPlayerControl.
        if (mMediaBrowser != null) {
            try {
                mMediaBrowser.connect();
            } catch (Exception e) {
                // ignored: the browser may already be connecting
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCastContext != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
        }
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
        }
        // Unregistering stops a paused activity from receiving session updates; the next
        // onConnected registers the callback on a new controller.
        if (mediaController != null) {
            mediaController.unregisterCallback(mCallback);
        }
    }

    @Override
    protected void onLayoutResourceInit(Bundle savedInstanceState) {
        super.onLayoutResourceInit(savedInstanceState);
        initPlayerControl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuId = getMenuResId();
        // A subclass returning -1 from getMenuResId gets no options menu at all.
        if (menuId == -1) {
            return false;
        }
        getMenuInflater().inflate(menuId, menu);
        mPlayerMenuItem = menu.findItem(R.id.action_player);
        if (mPlayerMenuItem != null) {
            // Hidden until updateMediaMetadata receives non-null metadata.
            mPlayerMenuItem.setVisible(false);
        }
        MenuItem item = menu.findItem(R.id.action_cast);
        if (item != null) {
            try {
                if (BasePlayerService.isCastApiAvailable(this)) {
                    // Replaces the Cast item with a media route button when the Cast API is
                    // available; otherwise, or if setup throws, the item is removed, so
                    // mMediaRouteMenuItem stays null and showFtu returns early.
                    mMediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.action_cast);
                } else {
                    menu.removeItem(R.id.action_cast);
                }
            } catch (Exception e) {
                menu.removeItem(R.id.action_cast);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_player:
                NavigationUtil.goPlayer(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initPlayerControl() {
        // The null root hints mean no extra options are sent to the service when browsing.
        mMediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, PlayerService.class), mConnectionCallback, null);
    }

    private void showFtu() {
        if (mMediaRouteMenuItem == null) {
            return;
        }

        View view = mMediaRouteMenuItem.getActionView();
        // setSingleTime makes the overlay appear at most once, even though every non-empty Cast
        // state change can reach here.
        if (view != null && view instanceof MediaRouteButton) {
            // Showing the introductory overlay only makes sense if the MediaRouteButton is
            // visible.
            IntroductoryOverlay introductoryOverlay = new IntroductoryOverlay.Builder(this, mMediaRouteMenuItem)
                    .setTitleText(R.string.touch_to_cast)
                    .setSingleTime()
                    .build();
            introductoryOverlay.show();
        }
    }

    /**
     * Subclasses overriding this should call super, or mCastState and isChromeCastConnected stop
     * tracking changes.
     */
    protected void onChromeCastConnectionStateChange(int newState) {
        mCastState = newState;
        LogHelper.d(TAG, "onChromeCastConnectionStateChange newState : %s ", newState);
    }

    protected boolean isChromeCastConnected() {
        LogHelper.d(TAG, "isChromeCastConnected mCastState : %s ", mCastState);
        // True only for CONNECTED; CONNECTING and NOT_CONNECTED both give false.
        return mCastState == CastState.CONNECTED;
    }

    private void connectToSession(MediaSessionCompat.Token token) {
        try {
            LogHelper.d(TAG, "connectToSession called token :  %s ", token);
            mediaController = new MediaControllerCompat(this, token);
            // Attaching the controller to the activity lets other code fetch it from the activity.
            // If the constructor throws RemoteException, the old controller field is left
            // unchanged and onConnected is not called.
            MediaControllerCompat.setMediaController(this, mediaController);
            mediaController.registerCallback(mCallback);
            onConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumers get onConnected before the first state and metadata, so they can hold the
     * controller before values arrive. The metadata push also sets the player menu item's
     * visibility.
     */
    protected void onConnected() {
        if (mMediaControllerCallbackConsumers.size() > 0) {
            for (MediaControllerCallback c : mMediaControllerCallbackConsumers) {
                c.onConnected(mediaController);
            }
        }
        updatePlaybackState(mediaController.getPlaybackState());
        updateMediaMetadata(mediaController.getMetadata());
    }

    protected void updateMediaMetadata(MediaMetadataCompat metadata) {
        if (mPlayerMenuItem != null) {
            // The player menu item is shown exactly while something is loaded; null metadata hides
            // it again.
            mPlayerMenuItem.setVisible(metadata != null);
        }
        if (mMediaControllerCallbackConsumers.size() > 0) {
            for (MediaControllerCallback c : mMediaControllerCallbackConsumers) {
                c.onMetadataChanged(metadata);
            }
        }
    }

    protected void updatePlaybackState(PlaybackStateCompat state) {
        if (mMediaControllerCallbackConsumers.size() > 0) {
            for (MediaControllerCallback c : mMediaControllerCallbackConsumers) {
                c.onPlaybackStateChanged(state);
            }
        }
    }

    protected void updateQueue(List<MediaSessionCompat.QueueItem> queue) {
        if (mMediaControllerCallbackConsumers.size() > 0) {
            for (MediaControllerCallback c : mMediaControllerCallbackConsumers) {
                c.onQueueChanged(queue);
            }
        }
    }

    public void doPlay(PlayMedia media) {
        // The playlist built by PlayUtil.addPlayList is handed on to another doPlay overload.
        doPlay(PlayUtil.addPlayList(media));
    }

    public void doPlay(ArrayList<PlayMedia> playList) {
        doPlay(PlayUtil.addPlayList(playList));
    }

    /**
     * Navigates to the player screen even when no controller is connected yet; in that case the
     * requested queue item is not selected.
     */
    public void doPlay(long mediaId) {
        if (mediaController != null) {
            mediaController.getTransportControls().skipToQueueItem(mediaId);
        }
        NavigationUtil.goPlayer(this);
    }

    public void togglePlay() {
        if (mediaController == null) {
            return;
        }
        // Maps the current state to one action. NONE, STOPPED and PAUSED start playback, PLAYING
        // pauses, and CONNECTING and every other state (for example BUFFERING) stop. A tap while
        // buffering therefore stops rather than pauses.
        int state = mediaController.getPlaybackState().getState();
        switch (state) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                mediaController.getTransportControls().play();
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                mediaController.getTransportControls().pause();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                mediaController.getTransportControls().play();
                break;
            case PlaybackStateCompat.STATE_CONNECTING:
                mediaController.getTransportControls().stop();
                break;
            default:
                mediaController.getTransportControls().stop();
        }
    }

    public void skipToNext() {
        if (mediaController == null) {
            return;
        }
        mediaController.getTransportControls().skipToNext();
    }

    public void skipToPrevious() {
        if (mediaController == null) {
            return;
        }
        mediaController.getTransportControls().skipToPrevious();
    }

    public boolean seekTo(int position) {
        if (mediaController == null) {
            return false;
        }
        // Seeks only while playing. For example, with the state PAUSED, seekTo(30000) sends
        // nothing and returns false, so the caller can tell the seek was ignored.
        if (mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            mediaController.getTransportControls().seekTo(position);
            return true;
        }
        return false;
    }

    public void skipToQueueItem(long mediaId) {
        if (mediaController == null) {
            return;
        }
        mediaController.getTransportControls().skipToQueueItem(mediaId);
    }

    public void playFromSearch(String query, Bundle extras) {
        if (mediaController == null) {
            return;
        }
        mediaController.getTransportControls().playFromSearch(query, extras);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_default;
    }

    /**
     * Subclasses may return another menu, or -1 to suppress the menu.
     */
    protected int getMenuResId() {
        return R.menu.menu_default;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * Callbacks are called only while a controller exists; a consumer added after connection first
     * gets the replay from addMediaControllerCallback.
     */
    public interface MediaControllerCallback {
        /**
         * Invoked when a media controller is connected to the session.
         *
         * @param mediaController the connected controller
         */
        void onConnected(@NonNull MediaControllerCompat mediaController);

        /**
         * Invoked when the {@link MediaControllerCompat.Callback#onQueueChanged} is called.
         */
        void onQueueChanged(List<MediaSessionCompat.QueueItem> queue);

        /**
         * Invoked when the {@link MediaControllerCompat.Callback#onMetadataChanged} is called.
         */
        void onMetadataChanged(MediaMetadataCompat metadata);

        /**
         * Invoked when the {@link MediaControllerCompat.Callback#onPlaybackStateChanged} is called.
         */
        void onPlaybackStateChanged(PlaybackStateCompat state);
    }
}
