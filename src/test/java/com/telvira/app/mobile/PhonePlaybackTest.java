/*
 * Exercises playback from start to finish: playing an episode from the detail list, seeking in the
 * player, and the play list and unplayed screens in the drawer. The SessionDispatch shadow is
 * installed for the whole class. Playback is read through each screen's MediaControllerCompat and
 * polled with waitFor, because the session reports its changes asynchronously. The playing episode
 * is found by looking up the active queue item id in DataBaseManager, and EXOPlayer.getInstance
 * gives the position directly. Queues are built either through the UI or with PlayUtil.addPlayList
 * and DataBaseManager calls made before a screen opens.
 */
package com.telvira.app.mobile;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvira.app.R;
import com.telvira.app.SessionDispatch;
import com.telvira.app.TestHost;
import com.telvira.app.mobile.activity.MainActivity;
import com.telvira.app.mobile.activity.PlayerActivity;
import com.telvira.app.mobile.activity.RssInfoActivity;
import com.telvira.app.mobile.fragment.ChartFragment;
import com.telvira.app.mobile.fragment.PlayListFragment;
import com.telvira.app.mobile.fragment.UnPlayMediaFragment;
import com.telvira.app.mobile.activity.DefaultActivity;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.PlayUtil;
import com.google.android.material.navigation.NavigationView;
import com.library.metis.media.player.exo.EXOPlayer;
import com.library.metis.ui.widget.HorizontalSeekBar;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.PlayMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static com.telvira.app.mobile.PhoneLauncher.click;
import static com.telvira.app.mobile.PhoneLauncher.item;
import static com.telvira.app.mobile.PhoneLauncher.rows;
import static com.telvira.app.mobile.PhoneLauncher.tap;
import static com.telvira.app.mobile.PhoneLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The class's Config installs SessionDispatch as a shadow for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SessionDispatch.class)
public class PhonePlaybackTest {

    /** An episode tapped in the detail plays in the player screen; its play button pauses it. */
    @Test
    public void episodePlaysInThePlayer() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        tap(rows(PhoneLauncher.fragment(main, ChartFragment.class)), 0, 0);
        RssInfoActivity detail = PhoneLauncher.next(main, RssInfoActivity.class);
        RecyclerView episodes = rows(detail.findViewById(R.id.recyclerView));
        // Tapping the episode row itself starts playback, and the detail screen then starts
        // PlayerActivity.
        tap(episodes, 0, 0);
        PlayerActivity player = PhoneLauncher.next(detail, PlayerActivity.class);
        // Robolectric carries the session's state to the screens, but not its metadata.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(player);
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        // The active queue item id is the PlayMedia id stored in the database, converted to its
        // string key for the lookup.
        PlayMedia playing = DataBaseManager.getInstance().getPlayMedia(String.valueOf(controller.getPlaybackState().getActiveQueueItemId()));
        assertEquals("Diodes", playing.title);
        // While the episode plays, the play button acts as pause.
        click(player.findViewById(R.id.button_play));
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
    }

    /** The seek buttons step the playing episode by the seek interval, and the seek bar shows where it is. */
    @Test
    public void seekButtonsMoveTheShownPosition() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        // doPlay is called only after the activity's media controller exists, so it runs with the
        // session connected.
        waitFor(() -> MediaControllerCompat.getMediaController(main) != null);
        // The queue holds a single generated local wav file, long enough that a 10-second step
        // forward stays inside it.
        main.doPlay(new ArrayList<>(Arrays.asList(TestHost.media("Long", TestHost.wav("long.wav", 600).getPath()))));
        PlayerActivity player = PhoneLauncher.next(main, PlayerActivity.class);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(player);
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        // Metadata is pushed to the controller explicitly, so the player screen has the item's
        // metadata before the seek checks run.
        SessionDispatch.metadataTo(controller);
        HorizontalSeekBar seekBar = player.findViewById(R.id.seekBar);
        EXOPlayer exo = EXOPlayer.getInstance();

        click(player.findViewById(R.id.button_seek_next));
        // Starting near 0, one step forward by the default 10-second interval puts the position at
        // 10000 ms or later.
        assertTrue(exo.getCurrentPosition() >= 10000);
        // The seek bar updates asynchronously. Playback keeps advancing, so the bar only has to
        // come within 1000 ms of the player's position.
        waitFor(() -> Math.abs(seekBar.getProgress() - exo.getCurrentPosition()) < 1000);
        click(player.findViewById(R.id.button_seek_prev));
        // Stepping back 10 seconds from just past 10000 ms leaves the position below 10000.
        assertTrue(exo.getCurrentPosition() < 10000);
        waitFor(() -> Math.abs(seekBar.getProgress() - exo.getCurrentPosition()) < 1000);
    }

    /** The drawer's play list shows the queue; a tap plays a row, a long press selects it for deletion. */
    @Test
    public void playListPlaysAndDeletes() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        DetailTrackItem podcast = CastAPIClient.getInstance().getRssInfo("1000000001").blockingFirst();
        ArrayList<PlayMedia> queue = new ArrayList<>();
        // The first two feed episodes are queued through PlayUtil before the play list screen is
        // opened.
        for (RssItem episode : podcast.getRss().itemList.subList(0, 2)) {
            queue.add(new PlayMedia(podcast.getTrackItem(), episode));
        }
        PlayUtil.addPlayList(queue);
        drawer(main, R.id.menu_play_list);
        DefaultActivity screen = PhoneLauncher.next(main, DefaultActivity.class);
        RecyclerView list = rows(PhoneLauncher.fragment(screen, PlayListFragment.class));
        // The screen lists exactly the two queued episodes.
        assertEquals(2, list.getAdapter().getItemCount());

        PlayMedia second = (PlayMedia) item(list, 1);
        // The tap plays through the session, so the test first waits for the screen's controller.
        waitFor(() -> MediaControllerCompat.getMediaController(screen) != null);
        // smContentView is the content part of the swipe-menu row; tapping it plays that row.
        tap(list, 1, R.id.smContentView);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(screen);
        // Playback has moved to the tapped row once the active queue id equals the second entry's
        // id.
        waitFor(() -> controller.getPlaybackState().getActiveQueueItemId() == second.id);

        // A long press on the first row selects it for deletion.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.smContentView).performLongClick();
        click(screen.findViewById(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion reaches the store asynchronously after the confirm button, so the test
        // polls the play list size.
        waitFor(() -> DataBaseManager.getInstance().getPlayList(null).size() == 1);
        // The remaining entry is the second one, so only the selected first row was deleted.
        assertEquals(second.id, DataBaseManager.getInstance().getPlayList(null).get(0).id);
    }

    /** New episodes of a subscription count on the drawer badge and list as unplayed; a tap queues it and the ones above. */
    @Test
    public void unplayedBadgeAndList() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        DetailTrackItem podcast = CastAPIClient.getInstance().getRssInfo("1000000001").blockingFirst();
        // The subscription is written straight to the store together with its episodes.
        DataBaseManager.getInstance().insertSubscription(podcast.getTrackItem(), podcast.getRss().itemList);
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // The count is read from the badge text view inside the menu item's action view.
        TextView badge = drawer.getMenu().findItem(R.id.menu_unplayed).getActionView().findViewById(R.id.badge_text);
        // Episodes stored with a subscription count as heard; the episode sheet marks two as unheard again.
        for (RssItem episode : podcast.getRss().itemList.subList(0, 2)) {
            // Passing false marks each of the two episodes as not listened to.
            DataBaseManager.getInstance().updateListen(episode.trackId, episode.guid, false);
        }
        // The badge refreshes asynchronously and must both read "2" and be visible.
        waitFor(() -> "2".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);

        drawer(main, R.id.menu_unplayed);
        DefaultActivity screen = PhoneLauncher.next(main, DefaultActivity.class);
        RecyclerView list = rows(PhoneLauncher.fragment(screen, UnPlayMediaFragment.class));
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second row queues it together with the row above it.
        tap(list, 1, 0);
        PhoneLauncher.next(screen, PlayerActivity.class);
        // Both rows are now in the play list: the tapped one and the one above it.
        assertEquals(2, DataBaseManager.getInstance().getPlayList(null).size());
    }

    /**
     * Performs a drawer menu item's action directly, without opening the drawer on screen.
     */
    private static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }
}
