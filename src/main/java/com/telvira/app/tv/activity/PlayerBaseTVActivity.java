/*
 * Base for TV screens that control playback. On each resume it connects a MediaBrowserCompat to
 * PlayerService and disconnects on pause. Once connected, it builds a MediaControllerCompat from
 * the session token and registers it on the activity. Controller callbacks are fanned out to any
 * registered MediaControllerCallback listeners, and a listener added after connection is given the
 * controller and current state at once. The transport methods act only while a controller exists.
 * doPlay queues media through PlayUtil, skips to the returned queue id and opens the player
 * screen.
 */
package com.telvira.app.tv.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.library.metis.log.LogHelper;
import com.telvira.app.tv.TVNavigationUtil;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.service.PlayerService;
import com.telvira.cast.util.PlayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class PlayerBaseTVActivity extends BaseTvActivity {
    public static final String TAG = "PlayerBaseTVActivity";

    public interface MediaControllerCallback {
        void onConnected(MediaControllerCompat mediaController);

        void onQueueChanged(List<MediaSessionCompat.QueueItem> queue);

        void onMetadataChanged(MediaMetadataCompat metadata);

        void onPlaybackStateChanged(PlaybackStateCompat state);
    }

    /**
     * CopyOnWriteArraySet lets a listener add or remove itself while the update loops iterate, and
     * it ignores duplicate adds.
     */
    private final Set<MediaControllerCallback> mMediaControllerCallbackConsumers =
            new CopyOnWriteArraySet<>();

    public void addMediaControllerCallback(MediaControllerCallback callback) {
        // add returns false for a listener that is already present, so a duplicate does not get a
        // second replay of state.
        if (mMediaControllerCallbackConsumers.add(callback)) {
            LogHelper.d(TAG, "Successfully added the   MediaControllerCallback listener %s  ", callback);
            // A late joiner gets the current controller, playback state and metadata at once. The
            // queue is not replayed and arrives only on the next change. Before connection,
            // listeners wait for onConnected.
            if (mediaController != null) {
                callback.onConnected(mediaController);
                callback.onPlaybackStateChanged(mediaController.getPlaybackState());
                callback.onMetadataChanged(mediaController.getMetadata());
            }
        }
    }

    public void removeMediaControllerCallback(MediaControllerCallback callback) {
        if (mMediaControllerCallbackConsumers.remove(callback)) {
            LogHelper.d(TAG, "Successfully remove the   MediaControllerCallback listener %s  ", callback);
        }
    }

    /**
     * Null until connectToSession succeeds. It is not cleared in onPause, so a non-null value does
     * not mean the browser is currently connected.
     */
    private MediaControllerCompat mediaController;
    private MediaBrowserCompat mMediaBrowser;

    private MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            LogHelper.d(TAG, "onConnected called   ");
            MediaSessionCompat.Token token = mMediaBrowser.getSessionToken();
            // A missing token ends in an IllegalArgumentException rather than a connection with no
            // controller.
            if (token == null) {
                throw new IllegalArgumentException("No Session token");
            }
            connectToSession(token);
        }
    };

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

    @Override
    protected void onLayoutResourceInit(Bundle savedInstanceState) {
        super.onLayoutResourceInit(savedInstanceState);
        // Created in the hook that runs after setContentView, so it exists before the first
        // onResume connects it. No root hints are passed.
        mMediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, PlayerService.class), mConnectionCallback, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaBrowser != null) {
            try {
                // Exceptions from connect, such as calling connect while a connection is still
                // open, are swallowed.
                mMediaBrowser.connect();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaBrowser != null) {
            // Each pause disconnects, and each resume reconnects and runs connectToSession again,
            // which builds a new controller and registers mCallback on it. That is why the old
            // controller is unregistered here.
            mMediaBrowser.disconnect();
        }
        if (mediaController != null) {
            mediaController.unregisterCallback(mCallback);
        }
    }

    private void connectToSession(MediaSessionCompat.Token token) {
        try {
            LogHelper.d(TAG, "connectToSession called token :  %s ", token);
            mediaController = new MediaControllerCompat(this, token);
            // Registering on the activity lets MediaControllerCompat.getMediaController(activity)
            // return this controller to other code running in the activity.
            MediaControllerCompat.setMediaController(this, mediaController);
            // The callback is registered before the initial push in onConnected, so listeners see
            // the current state and every later change.
            mediaController.registerCallback(mCallback);
            onConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are told about the connection first. The current playback state and metadata then
     * go through the same fan-out used for live updates. The size checks only skip empty loops.
     */
    protected void onConnected() {
        if (mMediaControllerCallbackConsumers.size() > 0) {
            for (MediaControllerCallback callback : mMediaControllerCallbackConsumers) {
                callback.onConnected(mediaController);
            }
        }
        updatePlaybackState(mediaController.getPlaybackState());
        updateMediaMetadata(mediaController.getMetadata());
    }

    protected void updateMediaMetadata(MediaMetadataCompat metadata) {
        if (mMediaControllerCallbackConsumers.size() > 0) {
            for (MediaControllerCallback callback : mMediaControllerCallbackConsumers) {
                callback.onMetadataChanged(metadata);
            }
        }
    }

    protected void updatePlaybackState(PlaybackStateCompat state) {
        if (mMediaControllerCallbackConsumers.size() > 0) {
            for (MediaControllerCallback callback : mMediaControllerCallbackConsumers) {
                callback.onPlaybackStateChanged(state);
            }
        }
    }

    protected void updateQueue(List<MediaSessionCompat.QueueItem> queue) {
        if (mMediaControllerCallbackConsumers.size() > 0) {
            for (MediaControllerCallback callback : mMediaControllerCallbackConsumers) {
                callback.onQueueChanged(queue);
            }
        }
    }

    public void doPlay(PlayMedia mediaItem) {
        // Both list-building overloads pass the media to PlayUtil.addPlayList and use its result
        // as the queue id for doPlay(long).
        doPlay(PlayUtil.addPlayList(mediaItem));
    }

    public void doPlay(ArrayList<PlayMedia> items) {
        doPlay(PlayUtil.addPlayList(items));
    }

    public void doPlay(long queueId) {
        // Without a controller nothing is skipped, but the player screen still opens.
        if (mediaController != null) {
            mediaController.getTransportControls().skipToQueueItem(queueId);
        }
        TVNavigationUtil.goPlayer(this);
    }

    public void togglePlay() {
        if (mediaController == null) {
            return;
        }
        int state = mediaController.getPlaybackState().getState();
        // Paused, stopped or never-started sessions play, and playing pauses. Connecting and every
        // other state stop, e.g. STATE_BUFFERING reaches the last branch and sends stop.
        if (state == PlaybackStateCompat.STATE_PAUSED
                || state == PlaybackStateCompat.STATE_STOPPED
                || state == PlaybackStateCompat.STATE_NONE) {
            mediaController.getTransportControls().play();
        } else if (state == PlaybackStateCompat.STATE_PLAYING) {
            mediaController.getTransportControls().pause();
        } else if (state == PlaybackStateCompat.STATE_CONNECTING) {
            mediaController.getTransportControls().stop();
        } else {
            mediaController.getTransportControls().stop();
        }
    }

    public void playerPause() {
        if (mediaController == null) {
            return;
        }
        int state = mediaController.getPlaybackState().getState();
        // Pause is sent only while playing, so calling this in any other state has no effect.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            mediaController.getTransportControls().pause();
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

    /**
     * The position is in milliseconds, as TransportControls.seekTo expects.
     */
    public boolean seekTo(int position) {
        if (mediaController == null) {
            return false;
        }
        int state = mediaController.getPlaybackState().getState();
        // A seek is sent only while playing. In any other state it is dropped, and false tells the
        // caller it was not applied.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            mediaController.getTransportControls().seekTo(position);
            return true;
        }
        return false;
    }

    /**
     * Unlike seekTo, the queue and search calls are forwarded without checking the playback state.
     */
    public void skipToQueueItem(long id) {
        if (mediaController == null) {
            return;
        }
        mediaController.getTransportControls().skipToQueueItem(id);
    }

    public void playFromSearch(String query, Bundle extras) {
        if (mediaController == null) {
            return;
        }
        mediaController.getTransportControls().playFromSearch(query, extras);
    }
}
