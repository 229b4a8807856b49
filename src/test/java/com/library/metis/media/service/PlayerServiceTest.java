/*
 * Every test starts from an empty play list, queues media through PlayUtil.addPlayList and then
 * connects. It then calls the session callback directly and waits on the controller's playback
 * state and the service's current metadata. The tests cover the transport controls and
 * notification, the error text for three kinds of failure, the sleep timer dialog, and the browse
 * tree with voice search.
 */
package com.library.metis.media.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media.MediaBrowserServiceCompat;

import com.library.metis.media.R;
import com.library.metis.media.player.exo.EXOPlayer;
import com.library.metis.media.sleeptimer.MediaSleepTimerDialog;
import com.library.metis.media.sleeptimer.MediaStopTimer;
import com.library.metis.media.widget.CircularSeekBar;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.service.MediaQueueHelper;
import com.telvira.cast.service.PlayerService;
import com.telvira.cast.util.PlayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import fi.iki.elonen.NanoHTTPD;

import static com.telvira.app.TestHost.media;
import static com.telvira.app.TestHost.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback through the real PlayerService, reached the way the screens and other media apps reach it: a
 * MediaBrowser connection, whose session token gives the playback state. Robolectric has no media session service
 * to carry a controller's commands to the session, so commands go to the session's callback, as that service would
 * deliver them. Media are WAV files made by TestHost.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    /**
     * The service, browser and controller are set only by connect, so tearDown checks them for
     * null.
     */
    private Application app;
    private ServiceController<PlayerService> service;
    private MediaBrowserCompat browser;
    private MediaControllerCompat controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Emptying the stored play list and reloading the queue helper's singleton keeps media
        // queued by an earlier test out of this one.
        DataBaseManager.getInstance().removeAllPlayList();
        MediaQueueHelper.getInstance().loadData();
    }

    @After
    public void tearDown() {
        // The browser is disconnected before the service it is bound to is destroyed.
        if (browser != null) browser.disconnect();
        if (service != null) service.destroy();
    }

    private long queue(PlayMedia... medias) {
        // The returned value is passed to onSkipToQueueItem and picks out the first medium given,
        // as the tests rely on.
        return PlayUtil.addPlayList(new ArrayList<>(Arrays.asList(medias)));
    }

    /** Starts the service and connects a MediaBrowser to it, then a controller to its session. */
    private void connect() throws Exception {
        ComponentName component = new ComponentName(app, PlayerService.class);
        // The service binds itself through the application as it starts; that connection needs no binder.
        shadowOf(app).setComponentNameAndServiceForBindService(component, null);
        // create() runs the service's onCreate; that is where it binds itself, so the null binder
        // above must already be registered.
        service = Robolectric.buildService(PlayerService.class).create();
        // The binder the service returns for the MediaBrowserService interface is registered, so
        // the browser's own bind reaches this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                service.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        browser = new MediaBrowserCompat(app, component, new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        // The connection completes through main looper messages, which waitFor drives.
        waitFor(() -> browser.isConnected());
        // The controller is used only to read the session's playback state.
        controller = new MediaControllerCompat(app, browser.getSessionToken());
    }

    /** Runs the main looper, without moving its clock, until the condition holds; media load on their own thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 1000 rounds of 10 ms sleeps, about ten seconds.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    private int state() {
        PlaybackStateCompat state = controller.getPlaybackState();
        // Before the session has published any state, this reports STATE_NONE.
        return state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
    }

    private MediaSessionCompat.Callback controls() {
        // mMediaSessionCallback is reached through AbstractPlayerService.
        return ((AbstractPlayerService) service.get()).mMediaSessionCallback;
    }

    private String title() {
        return service.get().getCurrentMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    private void waitForPlaying(String title) throws InterruptedException {
        // The title is checked too, because the state alone does not tell which queue item is
        // playing.
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING && title.equals(title()));
    }

    /** The queued episode plays with its metadata; pause, seek, next, previous act; completion moves on. */
    @Test
    public void playsTheQueueWithTransportControlsAndMovesOnAtTheEnd() throws Exception {
        long first = queue(media("First", wav("first.wav", 3).getPath()), media("Second", wav("second.wav", 4).getPath()));
        connect();
        MediaSessionCompat.Callback controls = controls();

        controls.onSkipToQueueItem(first);
        waitForPlaying("First");
        // wav("first.wav", 3) makes a three-second file, so the metadata duration is 3000 ms.
        assertEquals(3000, service.get().getCurrentMediaMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        // The notification is looked up by the helper's id; while playing, it offers Pause and
        // Next and carries the session token.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(service.get().mNotificationHelper.getNotificationId());
        List<String> actions = new ArrayList<>();
        for (Notification.Action action : notification.actions) actions.add(action.title.toString());
        assertEquals(Arrays.asList("Pause", "Next"), actions);
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));

        controls.onPause();
        waitFor(() -> state() == PlaybackStateCompat.STATE_PAUSED);
        // A seek made while paused must move the player to exactly 1500 ms, half of First's 3000.
        controls.onSeekTo(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, EXOPlayer.getInstance().getCurrentPosition());
        controls.onPlay();
        waitForPlaying("First");
        // A play command while playing keeps playing.
        controls.onPlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());

        controls.onSkipToNext();
        waitForPlaying("Second");
        controls.onSkipToPrevious();
        waitForPlaying("First");

        // Moving the main looper clock forward by First's three-second length lets it complete,
        // after which the queue goes on to Second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        waitForPlaying("Second");
    }

    /** Player errors reach the session as the media_error text for their kind. */
    @Test
    public void playbackErrorsShowTheirMediaErrorText() throws Exception {
        // A local server that answers 404 for every path; port 0 lets it pick a free port.
        NanoHTTPD server = new NanoHTTPD("localhost", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
            }
        };
        server.start();
        try {
            // A file named .mp3 whose content is not audio triggers the unsupported-media error.
            File text = new File(app.getFilesDir(), "notes.mp3");
            java.nio.file.Files.write(text.toPath(), "not audio at all".getBytes("UTF-8"));
            long missingOnServer = queue(media("Gone", "http://localhost:" + server.getListeningPort() + "/gone.mp3"));
            // A path with no file behind it triggers the I/O error.
            long missingFile = queue(media("Lost", new File(app.getFilesDir(), "lost.mp3").getPath()));
            long notMedia = queue(media("Text", text.getPath()));
            // Fine is queued after the failing items, so that an automatic move to the next item
            // would be seen as playing.
            queue(media("Fine", wav("fine.wav", 3).getPath()));
            connect();

            // The 404 message has the response text "Response code: 404" formatted into it.
            String[] expected = {app.getString(R.string.media_error_404, "Response code: 404"),
                    app.getString(R.string.media_error_io), app.getString(R.string.media_error_unsupported)};
            long[] items = {missingOnServer, missingFile, notMedia};
            for (int i = 0; i < items.length; i++) {
                controls().onSkipToQueueItem(items[i]);
                waitFor(() -> state() == PlaybackStateCompat.STATE_ERROR);
                assertEquals(expected[i], controller.getPlaybackState().getErrorMessage().toString());
                // The same text must also be shown as the latest toast.
                assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            }
            // An error moves on to the next item after a moment, unless the user stops first.
            controls().onStop();
            // Three seconds of looper time must not end in PLAYING, which Fine would reach if the
            // automatic move had still run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertNotEquals(PlaybackStateCompat.STATE_PLAYING, state());
        } finally {
            server.stop();
        }
    }

    /** Minutes set on the sleep timer dialog's ring run out and playback stops; cancel stops the countdown. */
    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        // A twenty-minute file, 20 * 60 seconds, outlasts the fifteen-minute timer, so only the
        // timer can stop it.
        long item = queue(media("Long", wav("long.wav", 20 * 60).getPath()));
        connect();
        controls().onSkipToQueueItem(item);
        waitForPlaying("Long");

        // The dialog is shown through the activity's framework fragment manager, so it needs a
        // running host activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MediaSleepTimerDialog dialog = new MediaSleepTimerDialog();
        dialog.show(activity.getFragmentManager(), "sleepTimer");
        shadowOf(Looper.getMainLooper()).idle();
        CircularSeekBar ring = dialog.getDialog().findViewById(R.id.sleep_progress_circular);
        TextView time = dialog.getDialog().findViewById(R.id.time_text_view);
        // With a 200 by 200 layout, the ring's centre is at 100,100, so a touch at x 200, y 100
        // sits on its right edge.
        ring.layout(0, 0, 200, 200);
        // A touch at three o'clock is a quarter of the hour.
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0));
        // A quarter of sixty minutes reads as 00:15:00.
        assertEquals("00:15:00", time.getText().toString());

        // The control button toggles the timer: the first click starts it, the second cancels it,
        // and the third starts it again, which disables the ring while it runs.
        dialog.getDialog().findViewById(R.id.control_button).performClick();
        assertTrue(MediaStopTimer.getInstance().isRun());
        dialog.getDialog().findViewById(R.id.control_button).performClick();
        assertFalse(MediaStopTimer.getInstance().isRun());
        dialog.getDialog().findViewById(R.id.control_button).performClick();
        assertFalse(ring.isEnabled());

        // Fifteen minutes of looper time run the timer out; playback then falls to STATE_NONE and
        // the ring is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertFalse(MediaStopTimer.getInstance().isRun());
        assertEquals(PlaybackStateCompat.STATE_NONE, state());
        assertTrue(ring.isEnabled());
    }

    /** The browse tree lists subscriptions and their episodes, which play; a spoken song title plays its episode. */
    @Test
    public void browsesAndPlaysFromSearch() throws Exception {
        // A subscription with track id T1 is stored together with two episodes.
        TrackItem track = new TrackItem();
        track.trackId = "T1";
        track.trackName = "Daily Show";
        track.artistName = "Ann";
        track.collectionName = "Daily Show";
        List<RssItem> episodes = new ArrayList<>();
        String[] titles = {"Morning news", "Evening news"};
        for (int i = 0; i < titles.length; i++) {
            RssItem episode = new RssItem();
            episode.trackId = "T1";
            episode.guid = titles[i];
            episode.title = titles[i];
            // Each episode is a five-second WAV file, with pubDate at 1000 and 2000 ms.
            episode.filePath = wav("episode" + i + ".wav", 5).getPath();
            episode.type = "audio/x-wav";
            episode.pubDate = new Date(1000L * (i + 1));
            episodes.add(episode);
        }
        DataBaseManager.getInstance().insertSubscription(track, episodes);
        connect();

        assertTrue(children("__ROOT__").contains("SUBSCRIPTION_LIST"));
        // The subscription list holds one browse id built from SUBSCRIPTION_SUB_LIST and T1, and
        // that browse id lists playable ids made of the category, "|" and an index.
        assertEquals(Arrays.asList("SUBSCRIPTION_SUB_LIST/T1"), children("SUBSCRIPTION_LIST"));
        List<String> playable = children("SUBSCRIPTION_SUB_LIST/T1");
        assertEquals(Arrays.asList("SUBSCRIPTION_SUB_LIST|0", "SUBSCRIPTION_SUB_LIST|1"), playable);
        controls().onPlayFromMediaId(playable.get(0), null);
        // Index 0 is "Evening news", the later pubDate of 2000 ms, so episodes are listed newest
        // first.
        waitForPlaying("Evening news");

        Bundle extras = new Bundle();
        extras.putString(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Media.ENTRY_CONTENT_TYPE);
        // The lower-case query "morning" with a song focus must find the episode titled "Morning
        // news".
        controls().onPlayFromSearch("morning", extras);
        waitForPlaying("Morning news");
    }

    /**
     * Subscribes to a parent id, collects its children's media ids, then unsubscribes so the next
     * call starts a fresh subscription.
     */
    private List<String> children(String parentId) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        // A one-element array lets the callback set a flag that the waitFor lambda reads, since a
        // lambda may only capture locals that are effectively final.
        boolean[] loaded = {false};
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> children) {
                for (MediaBrowserCompat.MediaItem child : children) ids.add(child.getMediaId());
                loaded[0] = true;
            }
        });
        waitFor(() -> loaded[0]);
        browser.unsubscribe(parentId);
        return ids;
    }
}
