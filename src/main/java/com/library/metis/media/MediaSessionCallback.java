/*
 * Turns media session commands into calls on the AbstractPlayerService passed to the constructor:
 * play, pause, stop, skip, seek, search, queue selection and custom actions. The prepare, rewind
 * and play-from-uri callbacks only log and fall back to the MediaSessionCompat.Callback defaults.
 * onMediaButtonEvent maps key-down media keys onto these same callback methods. As a result, a
 * hardware button and a session command reach the service by one path.
 */
package com.library.metis.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.library.metis.log.LogHelper;
import com.library.metis.media.service.AbstractPlayerService;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

    public static final String TAG = "MediaSessionCallback";

    /**
     * Must be non-null, since each delegating callback calls it directly.
     */
    AbstractPlayerService service;


    public MediaSessionCallback(AbstractPlayerService service)
    {
        this.service = service;

    }

    @Override
    public void onPlay() {
        LogHelper.d(TAG, "MediaSessionCallback onPlay");

        // A play command while playing changes nothing. Otherwise togglePlay resumes or starts
        // playback from the service's current state.
        if (!service.isPlaying()) {
            service.togglePlay();
        }
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        LogHelper.d(TAG, "MediaSessionCallback  playFromMediaId mediaId: %s extras :  %s ", mediaId, extras);

        // The media id and extras are passed on unchanged; the service decides how they resolve to
        // a track.
        service.onPlayFromMediaId(mediaId, extras);

    }


    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        LogHelper.d(TAG, "MediaSessionCallback onPlayFromUri");

        super.onPlayFromUri(uri, extras);
    }

    @Override
    public void onPause() {
        // Pause, stop, next and previous map straight onto the service's request methods; unlike
        // onPlay, none of them checks the playing state first.
        service.pauseRequest();
    }

    @Override
    public void onStop() {
        service.stopRequest();
    }

    @Override
    public void onSkipToNext() {
        service.nextRequest();
    }

    @Override
    public void onSkipToPrevious() {
        LogHelper.d(TAG, "MediaSession onSkipToPrevious");

        service.prevRequest();
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        service.customPlayRequest(action, extras);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        LogHelper.d(TAG, "MediaSession onPlayFromSearch   query : %s", query);
        service.onPlayFromSearch(query, extras);
    }

    @Override
    public void onSkipToQueueItem(long id) {
        LogHelper.d(TAG, "MediaSession OnSkipToQueueItem: %s", id);
        service.onSkipToQueueItem(id);
    }

    @Override
    public void onSeekTo(long pos) {
        LogHelper.d(TAG, "MediaSession onSeekTo: %s", pos);
        // The session gives a long position, which is narrowed to int for the service and so is
        // carried intact only up to Integer.MAX_VALUE.
        service.seekTo((int) pos);
    }


    @Override
    public void onPrepare() {
        LogHelper.d(TAG, "MediaSessionCallback onPlayFromUri");
        super.onPrepare();
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        LogHelper.d(TAG, "MediaSessionCallback onPrepareFromMediaId");


        super.onPrepareFromMediaId(mediaId, extras);
    }

    @Override
    public void onPrepareFromUri(Uri uri, Bundle extras) {
        LogHelper.d(TAG, "MediaSessionCallback onPrepareFromUri");
        super.onPrepareFromUri(uri, extras);
    }

    @Override
    public void onRewind() {
        LogHelper.d(TAG, "MediaSessionCallback onRewind");
        super.onRewind();
    }


    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        // Only key-down events are handled; a missing key event or any other action returns false,
        // so the event is not consumed.
        KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent != null) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                int keycode = keyEvent.getKeyCode();
                switch (keycode) {
                    case KeyEvent.KEYCODE_MEDIA_STOP:

                        LogHelper.d(TAG, "onMediaButtonEvent keycode - %s  KEYCODE_MEDIA_STOP ",keycode);
                        // Each key handled here returns true, so the event counts as consumed.
                        onStop();
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        onPlay();
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        LogHelper.d(TAG, "onMediaButtonEvent keycode - %s  KEYCODE_MEDIA_PAUSE ",keycode);
                        onPause();
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        onSkipToNext();
                        return true;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        LogHelper.d(TAG, "onMediaButtonEvent keycode - %s  KEYCODE_MEDIA_PREVIOUS ",keycode);
                        onSkipToPrevious();
                        return true;
                    // A close key pauses playback instead of stopping it, taking the same path as
                    // KEYCODE_MEDIA_PAUSE.
                    case KeyEvent.KEYCODE_MEDIA_CLOSE:
                        LogHelper.d(TAG, "onMediaButtonEvent keycode - %s  KEYCODE_MEDIA_CLOSE ",keycode);
                        onPause();
                        return true;
                    // The play/pause toggle and the headset hook fall through to the base class
                    // handling, like any key not listed.
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        return super.onMediaButtonEvent(mediaButtonEvent);
                    default:
                        LogHelper.d(TAG, "onMediaButtonEvent keycode - %s  ==> super.onMediaButtonEvent  ",keycode);
                        return super.onMediaButtonEvent(mediaButtonEvent);
                }
            }
        }
        return false;
    }

}
