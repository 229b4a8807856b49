/*
 * Exercises the TV screens under Robolectric in television UI mode, with data from the test API
 * server that setUp starts. Each test builds its activities directly and reads the leanback
 * fragments they host. Clicks go through each screen's own listeners rather than through focus.
 * waitFor pumps the main looper in 100 ms steps until loads from worker threads have landed. The
 * helpers find shown TextViews by their text, climb to an ancestor that takes clicks, select
 * browse headers, and bind cards with their row's presenter. Podcasts and episodes are fetched
 * with blocking CastAPIClient calls, so a test asserts on the same items the screens load.
 */
package com.telvira.app.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;


import com.library.metis.media.player.exo.EXOPlayer;
import com.library.metis.utils.PackageUtil;
import com.telvira.app.R;
import com.telvira.app.SessionDispatch;
import com.telvira.app.TestHost;
import com.telvira.app.tv.activity.DetailActivity;
import com.telvira.app.tv.activity.GridBaseDefaultActivity;
import com.telvira.app.tv.activity.MainActivity;
import com.telvira.app.tv.activity.PlayerActivity;
import com.telvira.app.tv.activity.SearchActivity;
import com.telvira.app.tv.activity.SettingActivity;
import com.telvira.app.tv.activity.SplashActivity;
import com.telvira.app.tv.fragment.CountrySettingFragment;
import com.telvira.app.tv.fragment.ErrorFragment;
import com.telvira.app.tv.fragment.MainFragment;
import com.telvira.app.tv.fragment.SearchFragment;
import com.telvira.app.tv.fragment.VerticalGridFragment;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.api.ITunesStandInSetup;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.MoreItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.SubscriptionItem;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.service.PlayerService;
import com.telvira.cast.util.CastUtil;
import com.telvira.cast.util.PlayUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The TV screens from the TV launcher in television UI mode, with the iTunes stand-in
 * serving data and the real PlayerService bound as Android would bind it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = SessionDispatch.class)
public class TvJobsTest {
    /**
     * The application under test, set before each test and used for system services, strings and
     * intents.
     */
    Application app;

    /**
     * The UI mode is set before TestHost.start and before any activity is built, so every screen a
     * test starts sees television mode.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        TestHost.start();
    }

    /** Runs the main looper (its clock too) until the condition holds; loads run on their own threads. */
    static void waitFor(BooleanSupplier condition) {
        // Allows at most 300 rounds of 100 ms of looper time plus a 10 ms real sleep each: about
        // 30 s of simulated time and at least 3 s of wall time before the test fails.
        for (int i = 0; i < 300; i++) {
            // idleFor advances the looper's clock and runs every task due by then, so posts
            // delayed by up to 100 ms also run in this round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after idling, so a condition that already holds still
            // costs one round.
            if (condition.getAsBoolean()) return;
            try {
                // The real sleep gives worker threads time to post their results to the main
                // looper before the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /**
     * Walks the tree depth-first and appends every shown TextView to out, then returns out so
     * calls can chain. A ViewGroup's children are visited whether or not the group itself matched.
     */
    static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView && view.isShown()) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first shown TextView, in tree order from the decor view, whose text equals text,
     * or null when none does.
     */
    static TextView text(Activity activity, String text) {
        for (TextView view : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // contentEquals compares characters, so a styled or spannable text still matches a
            // plain String.
            if (text.contentEquals(view.getText())) return view;
        }
        return null;
    }

    /** Clicks the nearest view around the shown text that takes clicks, as the remote's center key does. */
    static void click(Activity activity, String text) {
        // The view is looked up again after the wait, since the lookup inside the condition is not
        // kept.
        waitFor(() -> text(activity, text) != null);
        View view = text(activity, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The shown text must sit inside a view that has a click listener, because the loop above
        // climbs the parents until it finds one.
        view.performClick();
        // A condition that is always true runs exactly one looper round, so work posted by the
        // click settles before the caller checks it.
        waitFor(() -> true);
    }

    /**
     * setup takes the activity through create, start, resume and visible with the given intent,
     * and returns the instance.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The tests read each screen's main fragment from the R.id.main_fragment container; this
     * returns null if nothing is there.
     */
    static Fragment mainFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** The page the browse screen shows for its selected header. */
    static RowsSupportFragment page(MainActivity activity, int header) {
        BrowseSupportFragment browse = (BrowseSupportFragment) mainFragment(activity);
        // Selecting a header makes the browse fragment swap in that header's page, which happens
        // on a later looper turn, hence the wait.
        browse.setSelectedPosition(header);
        waitFor(() -> browse.getMainFragment() instanceof RowsSupportFragment);
        return (RowsSupportFragment) browse.getMainFragment();
    }

    /** A podcast of the stand-in, as the app's search finds it. */
    static TrackItem podcast(String name) {
        // blockingFirst waits for the search's first response. The first result whose name is
        // exactly equal is returned, and no match fails the test.
        for (TrackItem item : CastAPIClient.getInstance().search(name).blockingFirst().getResults()) {
            if (name.equals(item.trackName)) return item;
        }
        throw new AssertionError(name);
    }

    /** The podcast's episodes as the detail screen checks them. */
    static List<RssItem> episodes(TrackItem podcast) {
        // Each call fetches and parses the feed again, so calling this with a screen open also
        // makes the app see the feed anew.
        DetailTrackItem detail = CastAPIClient.getInstance().getRssInfo(podcast).blockingFirst();
        CastUtil.checkRssItem(detail);
        return detail.getRss().itemList;
    }

    /** Clicks a card of a row through the screen's own click listener, with a card view its presenter made. */
    static void clickCard(Activity activity, RowsSupportFragment page, ListRow row, Object item) {
        // The presenter is chosen per item, because a row can mix item types, as the chart rows
        // mix podcasts with the Show All card.
        Presenter presenter = row.getAdapter().getPresenter(item);
        // A FrameLayout parent gives the presenter a context and layout parameters without
        // attaching the card to any screen.
        Presenter.ViewHolder card = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(card, item);
        // Calling the page's own listener with the card, the item and the row runs what a remote
        // click would run, without focus; the row view holder is passed as null.
        page.getOnItemViewClickedListener().onItemClicked(card, item, null, row);
        waitFor(() -> true);
    }

    /** The TV launcher shows the splash with the version, then opens the TV main screen with its headers. */
    @Test
    public void tvLauncherOpensMainScreen() {
        // The launcher intent is resolved through the package manager, so the manifest's leanback
        // entry is what picks the splash.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.getPackageName());
        launch.setComponent(PackageUtil.findActivityComponentName(app, launch));
        SplashActivity splash = start(SplashActivity.class, launch);
        assertEquals("3.3.3", ((TextView) splash.findViewById(R.id.text_version)).getText().toString());
        // The splash finishes after starting the next screen; the started intent is read from its
        // shadow once that has happened.
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records started activities, so the next screen is built by hand from
        // the recorded intent.
        MainActivity main = start(MainActivity.class, next);
        for (String header : new String[]{"HOME", "Video chart", "Audio chart", "My podcasts", "Settings"}) {
            assertTrue(header, text(main, header) != null);
        }
    }

    /** Home shows the now-playing row first, the local collection row and the recommendation rows. */
    @Test
    public void homeShowsNowPlayingCollectionAndRecommendations() {
        TrackItem podcast = podcast("Lab Frames");
        // Queuing an episode before the screen opens gives the now-playing row an item to show.
        PlayUtil.addPlayList(new PlayMedia(podcast, episodes(podcast).get(0)));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        RowsSupportFragment home = page(main, 0);
        waitFor(() -> {
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < home.getAdapter().size(); i++) ids.add(((ListRow) home.getAdapter().get(i)).getHeaderItem().getId());
            // Both ids 1 and 1000 must be present, and id 0 may appear at most once. If 0 appears
            // twice, indexOf is smaller than lastIndexOf and the wait goes on; when 0 is absent,
            // both return -1 and the check passes.
            return ids.contains(1L) && ids.contains(1000L) && ids.indexOf(0L) == ids.lastIndexOf(0L);
        });
        // The now-playing row must be row 0, and its items are the session's queue items.
        ListRow nowPlaying = (ListRow) home.getAdapter().get(0);
        assertEquals("NOW PLAYING", nowPlaying.getHeaderItem().getName());
        assertEquals(episodes(podcast).get(0).title,
                ((MediaSessionCompat.QueueItem) nowPlaying.getAdapter().get(0)).getDescription().getTitle().toString());
    }

    /** The video chart has a row per category ending in "Show All", which opens the 5-column chart grid. */
    @Test
    public void videoChartShowAllOpensChartGrid() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        RowsSupportFragment chart = page(main, 1);
        // The chart fills asynchronously; row 0 is its first category.
        waitFor(() -> chart.getAdapter().size() > 0);
        ListRow row = (ListRow) chart.getAdapter().get(0);
        // The Show All card is the last item of its row.
        Object more = row.getAdapter().get(row.getAdapter().size() - 1);
        assertEquals("Show All", ((MoreItem) more).getTitleText());
        clickCard(main, chart, row, more);

        Intent next = shadowOf(main).getNextStartedActivity();
        GridBaseDefaultActivity grid = start(GridBaseDefaultActivity.class, next);
        VerticalGridSupportFragment fragment = (VerticalGridSupportFragment) mainFragment(grid);
        waitFor(() -> fragment.getAdapter().size() > 0);
        assertTrue(fragment.getAdapter().get(0) instanceof TrackItem);
        // The grid title is the chart title followed by two spaces, a dash and a space, and then
        // further text.
        assertTrue(fragment.getTitle().toString().startsWith(app.getString(R.string.title_chart) + "  - "));
    }

    /** A subscription shows in the my-podcasts row; the refresh notification's action opens the unplayed grid. */
    @Test
    public void myPodcastsRowAndUnplayedGrid() {
        TrackItem podcast = podcast("Morning Ledger");
        List<RssItem> episodes = episodes(podcast);
        // Subscribed before the two newest episodes came out: reading the feed again, with the screen open, stores
        // them as new, and each stored episode reloads the row, which stays one row.
        DataBaseManager.getInstance().insertSubscription(podcast, episodes.subList(2, episodes.size()));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        RowsSupportFragment mine = page(main, 3);
        waitFor(() -> mine.getAdapter().size() > 0);
        // The returned list is not used; reading the feed is the point of this call.
        episodes(podcast);
        // Each reload empties the row before it fills it again, so the wait reads it only when it has an item.
        waitFor(() -> mine.getAdapter().size() > 0 && ((ListRow) mine.getAdapter().get(0)).getAdapter().size() > 0
                && ((SubscriptionItem) ((ListRow) mine.getAdapter().get(0)).getAdapter().get(0)).newTrackCount == 2);
        // One more looper round lets any queued reload finish before the row count is read, so the
        // check never catches a reload midway.
        waitFor(() -> true);
        assertEquals(1, mine.getAdapter().size());
        ListRow row = (ListRow) mine.getAdapter().get(0);
        assertEquals(app.getString(R.string.title_my_pod_cast), row.getHeaderItem().getName());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().size(); i++) names.add(((TrackItem) row.getAdapter().get(i)).trackName);
        assertTrue(names.contains("Morning Ledger"));

        // The notification's action string is resolved through the manifest to the activity that
        // handles it, as tapping the notification would do.
        Intent unplayed = PackageUtil.findActivityIntent(app, new Intent("com.telvira.podcast.ACTION.VIEW_UNPLAYED.LEANBACK"));
        GridBaseDefaultActivity grid = start(GridBaseDefaultActivity.class, unplayed);
        VerticalGridSupportFragment fragment = (VerticalGridSupportFragment) mainFragment(grid);
        // The two unplayed items are the two episodes left out of the stored subscription.
        waitFor(() -> fragment.getAdapter().size() == 2);
        assertEquals(app.getString(R.string.title_unplayed), fragment.getTitle());
        // Item 0 of the grid is the newest episode, the same as episodes.get(0).
        assertEquals(episodes.get(0).title, ((RSSPlayMediaItem) fragment.getAdapter().get(0)).title);
    }

    /** A submitted query fills the one result row; a query with no match titles the row with no_search_results. */
    @Test
    public void searchShowsResultRow() {
        SearchActivity search = start(SearchActivity.class, new Intent(app, SearchActivity.class));
        SearchFragment fragment = (SearchFragment) mainFragment(search);
        // The second argument submits the query as the search button would, rather than only
        // typing it.
        fragment.setSearchQuery("ada hall", true);
        waitFor(() -> fragment.hasResults());
        ListRow row = (ListRow) fragment.getResultsAdapter().get(0);
        assertEquals(app.getString(R.string.search_results, "ada hall"), row.getHeaderItem().getName());
        // The first query matches exactly two podcasts on the test server.
        assertEquals(2, row.getAdapter().size());

        fragment.setSearchQuery("nothing like this", true);
        // A search with no match still leaves one row, so hasResults is false while the adapter
        // size is 1; the wait needs both to hold.
        waitFor(() -> !fragment.hasResults() && fragment.getResultsAdapter().size() == 1);
        assertEquals(app.getString(R.string.no_search_results, "nothing like this"),
                ((ListRow) fragment.getResultsAdapter().get(0)).getHeaderItem().getName());
    }

    /** The detail shows the podcast and its episodes, subscribes with a message, and plays a clicked episode. */
    @Test
    public void detailSubscribesAndPlaysAnEpisode() {
        TrackItem podcast = podcast("Circuit Notes");
        // Removing any stored subscription first makes the button start as Subscribe, whatever
        // earlier tests stored.
        DataBaseManager.getInstance().deleteSubscription(podcast.trackId);
        DetailActivity detail = start(DetailActivity.class, new Intent(app, DetailActivity.class).putExtra("track_item", podcast));
        // An episode title appearing shows that the feed has loaded.
        waitFor(() -> text(detail, "Resistors") != null);
        assertEquals("Circuit Notes", ((TextView) detail.findViewById(R.id.primaryText)).getText().toString());
        Button subscribe = detail.findViewById(R.id.button_subscription);
        // The button is used only once it is both shown and enabled.
        waitFor(() -> subscribe.isShown() && subscribe.isEnabled());
        assertEquals(app.getString(R.string.button_subscribe), subscribe.getText().toString());

        subscribe.performClick();
        waitFor(() -> app.getString(R.string.button_subscribed).contentEquals(subscribe.getText()));
        assertTrue(DataBaseManager.getInstance().isSubscription(podcast.trackId));
        assertEquals(app.getString(R.string.message_subscribed), ShadowToast.getTextOfLatestToast());

        // Clicking an episode starts PlayerActivity; the started intent is read from the shadow.
        click(detail, "Resistors");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A queued episode plays in the player, whose play/pause control and icon follow the session; */
    @Test
    public void playerControlsFollowThePlayState() {
        TrackItem podcast = podcast("Pots & Pans");
        List<RssItem> episodes = episodes(podcast);
        // addPlayList queues both episodes and returns the id of the first, which doPlay later
        // takes to start it.
        long first = PlayUtil.addPlayList(new ArrayList<>(Arrays.asList(new PlayMedia(podcast, episodes.get(0)), new PlayMedia(podcast, episodes.get(1)))));
        PlayerActivity player = start(PlayerActivity.class, new Intent(app, PlayerActivity.class));
        // The media controller is attached to the activity only after some looper turns, so it is
        // waited for before use.
        waitFor(() -> MediaControllerCompat.getMediaController(player) != null);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(player);
        ImageView playPause = player.findViewById(R.id.play_pause);

        player.doPlay(first);
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        // The icon's content description is checked after the session state, because the view
        // follows the state with a lag.
        waitFor(() -> app.getString(R.string.player_notification_label_pause).contentEquals(playPause.getContentDescription()));
        playPause.performClick();
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
        waitFor(() -> app.getString(R.string.player_notification_label_play).contentEquals(playPause.getContentDescription()));
    }

    /** Step forward, step back and a move of the seek bar each leave the shown position where the player is. */
    @Test
    public void stepsAndSeekBarShowThePlayerPosition() throws Exception {
        // A 600 s WAV file is queued as the only item.
        long item = PlayUtil.addPlayList(TestHost.media("Long", TestHost.wav("long.wav", 600).getPath()));
        PlayerActivity player = start(PlayerActivity.class, new Intent(app, PlayerActivity.class));
        waitFor(() -> MediaControllerCompat.getMediaController(player) != null);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(player);
        player.doPlay(item);
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        SessionDispatch.metadataTo(controller);
        SeekBar thumb = player.findViewById(R.id.floating_thumb);
        // The thumb's 10000 steps span the 600 s episode, 60 ms each.
        BooleanSupplier shown = () -> Math.abs(thumb.getProgress() * 60 - EXOPlayer.getInstance().getCurrentPosition()) < 1000;
        // Steps are tried only once the step button is enabled.
        waitFor(() -> player.findViewById(R.id.step_forward).isEnabled());

        player.findViewById(R.id.step_forward).performClick();
        // The position is read straight after the click with no wait, so the step must move the
        // player at once.
        assertTrue(EXOPlayer.getInstance().getCurrentPosition() >= 10000);
        waitFor(shown);
        player.findViewById(R.id.step_back).performClick();
        // Stepping back from at or past 10000 ms must bring the position below it again.
        assertTrue(EXOPlayer.getInstance().getCurrentPosition() < 10000);
        waitFor(shown);
        // A right key on the seek bar moves its progress, and the player's position must follow.
        thumb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        waitFor(shown);
        // A step within the last interval goes to the end, which finishes the episode, not back.
        controller.getTransportControls().seekTo(595000);
        // 595000 ms is 5 s before the end of the 600 s episode.
        waitFor(shown);
        player.findViewById(R.id.step_forward).performClick();
        // Any state other than playing passes.
        assertNotEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
    }

    /** The country card opens the country list, whose choice is stored; the settings card opens the settings, whose list and text save. */
    @Test
    public void countryAndSettingsCards() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Header 4 is the fifth header, Settings, in the order the launch test checks.
        RowsSupportFragment etc = page(main, 4);
        ListRow row = (ListRow) etc.getAdapter().get(0);
        // Card 0 is the country card, and it swaps CountrySettingFragment into main.
        clickCard(main, etc, row, row.getAdapter().get(0));
        waitFor(() -> mainFragment(main) instanceof CountrySettingFragment);
        // The country is found by its display name in the test's default locale, built from region
        // gb with no language.
        click(main, new Locale("", "gb").getDisplayName());
        waitFor(() -> mainFragment(main) instanceof MainFragment);
        // The choice is stored before the main fragment returns.
        assertEquals("gb", PreferenceConst.getCountryCode());

        // Card 1 starts SettingActivity, which is built from the recorded intent.
        clickCard(main, etc, row, row.getAdapter().get(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = start(SettingActivity.class, next);
        click(settings, app.getString(R.string.tv_setting_seek_interval_title));
        // Item 2 of the seek interval list must store 30 seconds.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(30 * PreferenceConst.SECONDS, PreferenceConst.getSeekInterval());
        click(settings, app.getString(R.string.tv_setting_update_interval_title));
        AlertDialog text = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(text).getView()).setText("60");
        // The positive button saves the typed text; the wait then covers a save that lands on a
        // later looper turn.
        text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> PreferenceConst.getContentUpdateTime() == 60);
    }

    /** A load that fails shows the error screen, and Dismiss returns to the screen behind it. */
    @Test
    public void failedLoadShowsErrorThatDismisses() {
        // Port 1 on localhost is not expected to have a listener, so the grid's load fails.
        ITunesStandInSetup.pointAt("http://127.0.0.1:1");
        // The ACTION extra selects the chart grid, whose load is the one that fails.
        GridBaseDefaultActivity grid = start(GridBaseDefaultActivity.class, new Intent(app, GridBaseDefaultActivity.class)
                .putExtra("ACTION", "com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK"));
        // A failed load swaps ErrorFragment into the main container.
        waitFor(() -> mainFragment(grid) instanceof ErrorFragment);
        click(grid, "Dismiss");
        // Dismiss puts the grid fragment back in that container.
        waitFor(() -> mainFragment(grid) instanceof VerticalGridFragment);
    }
}
