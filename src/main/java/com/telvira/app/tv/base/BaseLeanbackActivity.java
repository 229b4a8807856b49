/*
 * Base for leanback activities that shows a subclass's root fragment over a default-colored
 * background and links the screen to PlayerService's media session. A MediaBrowserCompat is
 * created in onCreate, connected on resume and disconnected on pause. Once connected, the session
 * token yields a MediaControllerCompat whose callback forwards playback state and metadata to
 * hooks that subclasses override. The doPlay overloads add media to the play list, ask the
 * controller to jump to the resulting queue item, and open the player screen.
 */
package com.telvira.app.tv.base;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.BackgroundManager;

import com.library.metis.log.LogHelper;
import com.telvira.app.R;
import com.telvira.app.tv.TVNavigationUtil;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.service.PlayerService;
import com.telvira.cast.util.PlayUtil;

import java.util.ArrayList;

public abstract class BaseLeanbackActivity extends FragmentActivity {
    public static final String TAG ="BaseLeanbackActivity";
    BackgroundManager backgroundManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_base);
        // This uses replace rather than add, so running onCreate again after recreation swaps in a
        // new root fragment instead of stacking one on top.
        addFragment(R.id.tv_frame_content,getRootFragment());
        backgroundManager= BackgroundManager.getInstance(this);
        if (!backgroundManager.isAttached()) {
            backgroundManager.attach(getWindow());
        }
        backgroundManager.setColor(ContextCompat.getColor(this, R.color.tv_default_background));
        initPlayerControl();
    }

    protected abstract Fragment getRootFragment() ;

    public void addFragment(final int container, final Fragment fragment) {
        FragmentManager fragments = getSupportFragmentManager();
        FragmentTransaction transaction = fragments.beginTransaction();
        transaction.replace(container, fragment);
        transaction.commit();
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Turning off auto release keeps the background drawable when this activity is stopped.
        backgroundManager.setAutoReleaseOnStop(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaBrowser != null) {
            try {
                // Any exception from connect is dropped, so a failed or repeated connection
                // attempt does not crash resume.
                mMediaBrowser.connect();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnecting on each pause pairs with connecting on each resume. Unregistering the
        // callback keeps a later connection from registering it twice.
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
        }
        if (mediaController != null) {
            mediaController.unregisterCallback(mCallback);
        }
    }

    private MediaBrowserCompat mMediaBrowser;
    private void initPlayerControl() {

        mMediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, PlayerService.class), mConnectionCallback, null);
    }


    MediaControllerCompat mediaController;
    private MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            LogHelper.d(TAG ,"onConnected called   " );
            MediaSessionCompat.Token token = mMediaBrowser.getSessionToken();
            // A connection without a session token cannot build a controller, so it is treated as
            // an error.
            if (token == null) {
                throw new IllegalArgumentException("No Session token");
            }
            connectToSession(token);
        }

    };


    private void connectToSession(@NonNull final MediaSessionCompat.Token token) {
        try {
            LogHelper.d(TAG, "connectToSession called token :  %s ", token);
            mediaController = new MediaControllerCompat(this, token);
            // The controller is also set on the activity so
            // MediaControllerCompat.getMediaController can find it.
            MediaControllerCompat.setMediaController(this, mediaController);
            mediaController.registerCallback(mCallback);
            // Subclasses are notified first, then receive the session's current state and metadata
            // at once instead of waiting for the next change.
            onConnected();
            updatePlaybackState(mediaController.getPlaybackState());
            updateMediaMetadata(mediaController.getMetadata());
        } catch (RemoteException ignored) {
            ignored.printStackTrace();
        }

    }

    protected void onConnected(){

    }

    private MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(@NonNull final PlaybackStateCompat state) {
            LogHelper.d(TAG, "onPlaybackStateChanged :  %s ", state);
            updatePlaybackState(state);
        }

        @Override
        public void onMetadataChanged(final MediaMetadataCompat metadata) {
            LogHelper.d(TAG, "onMetadataChanged :  %s ", metadata);
            // Null metadata is forwarded as well, so overriding hooks must accept null.
            if (metadata == null) {
                updateMediaMetadata(null);
            }
            else
            {
                updateMediaMetadata(metadata);
            }
        }

    };

    protected void updatePlaybackState(PlaybackStateCompat playbackState) {

    }

    protected void updateMediaMetadata(MediaMetadataCompat mediaMetadata) {

    }

    public void doPlay(final PlayMedia playItem) {
        // PlayUtil returns the queue id of the added item, which the long overload then plays.
        final long queueId = PlayUtil.addPlayList(playItem);
        doPlay(queueId);
    }
    public void doPlay(final ArrayList<PlayMedia> playMediaList) {
        doPlay(PlayUtil.addPlayList(playMediaList));
    }

    public void doPlay(final long queueId) {
        // Without a connected controller the queue jump is skipped, but the player screen still
        // opens.
        if (mediaController != null) {
            mediaController.getTransportControls().skipToQueueItem(queueId);
        }
        TVNavigationUtil.goPlayer(this);
    }

}
