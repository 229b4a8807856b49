package com.telvira.app;

import android.media.session.MediaController;
import android.support.v4.media.session.MediaSessionCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no media session service to carry a controller's commands to the session: this hands the
 * screens' transport commands to the player service's session callback, as that service would.
 */
@Implements(MediaController.TransportControls.class)
public class SessionDispatch {

    static MediaSessionCompat.Callback session;

    @Implementation
    protected void play() {
        session.onPlay();
    }

    @Implementation
    protected void pause() {
        session.onPause();
    }

    @Implementation
    protected void stop() {
        session.onStop();
    }

    @Implementation
    protected void skipToQueueItem(long id) {
        session.onSkipToQueueItem(id);
    }

    @Implementation
    protected void skipToNext() {
        session.onSkipToNext();
    }

    @Implementation
    protected void skipToPrevious() {
        session.onSkipToPrevious();
    }

    @Implementation
    protected void seekTo(long position) {
        session.onSeekTo(position);
    }
}
