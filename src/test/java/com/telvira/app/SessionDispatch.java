package com.telvira.app;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.library.metis.media.service.AbstractPlayerService;
import com.telvira.cast.service.PlayerService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric has no media session service to carry a controller's commands to the session: this hands the
 * screens' transport commands to the player service's session callback, as that service would, and the session's
 * metadata to a screen's controller.
 */
@Implements(MediaController.TransportControls.class)
public class SessionDispatch {

    static MediaSessionCompat.Callback session;
    static PlayerService service;

    public static void metadataTo(MediaControllerCompat controller) throws ReflectiveOperationException {
        Field current = AbstractPlayerService.class.getDeclaredField("mCurrentMediaMetadata");
        current.setAccessible(true);
        shadowOf((MediaController) controller.getMediaController()).executeOnMetadataChanged(
                (MediaMetadata) ((MediaMetadataCompat) current.get(service)).getMediaMetadata());
    }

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
