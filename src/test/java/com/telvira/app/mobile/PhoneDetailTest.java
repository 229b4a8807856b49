/*
 * Covers the podcast detail screen, the subscriptions tab and the add-by-URL screen, checking each
 * action both on screen and in DataBaseManager. Screens are reached from MainActivity and built
 * with PhoneLauncher.next. Each bottom sheet is read with ShadowDialog.getLatestDialog right after
 * the click that opens it. Clicks go through PhoneLauncher.click, which idles the main looper
 * first so that a click right after another one still registers. Steps within a test depend on
 * their order; for example, the subscription is stored before the tab that lists it is shown.
 */
package com.telvira.app.mobile;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.telvira.app.R;
import com.telvira.app.mobile.activity.DefaultActivity;
import com.telvira.app.mobile.activity.MainActivity;
import com.telvira.app.mobile.activity.RssInfoActivity;
import com.telvira.app.mobile.dialog.DetailTrackInfoBottomSheetDialog;
import com.telvira.app.mobile.dialog.RSSItemInfoBottomSheetDialog;
import com.telvira.app.mobile.dialog.ReviewBottomSheetDialog;
import com.telvira.app.mobile.dialog.SubscriptionBottomSheetDialog;
import com.telvira.app.mobile.fragment.ChartFragment;
import com.telvira.app.mobile.fragment.SubscriptionFragment;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.api.ITunesStandInSetup;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.SubscriptionItem;
import com.telvira.cast.model.itunes.ReviewDataSet;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.PlayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telvira.app.mobile.PhoneLauncher.click;
import static com.telvira.app.mobile.PhoneLauncher.item;
import static com.telvira.app.mobile.PhoneLauncher.rows;
import static com.telvira.app.mobile.PhoneLauncher.tap;
import static com.telvira.app.mobile.PhoneLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneDetailTest {

    /** A chart row opens the detail: newest episode first, subscribe, reviews, other podcasts, the episode sheet
     * with the episode's publish date. */
    @Test
    public void detailSubscribesAndOpensItsSheets() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // An id of 0 clicks the whole first chart row, which opens the detail screen for that
        // podcast.
        tap(rows(PhoneLauncher.fragment(main, ChartFragment.class)), 0, 0);
        RssInfoActivity detail = PhoneLauncher.next(main, RssInfoActivity.class);
        // The detail screen is an activity, so the View overload of rows is used; it waits until
        // the episode list is non-empty.
        RecyclerView episodes = rows(detail.findViewById(R.id.recyclerView));
        assertEquals("Circuit Notes", ((TextView) detail.findViewById(R.id.text_title)).getText());
        // "Diodes" at position 0 confirms that the episodes are listed newest first.
        assertEquals("Diodes", ((RssItem) item(episodes, 0)).title);

        Button subscribe = detail.findViewById(R.id.button_subscription);
        // The button may not be shown at first, so the test waits before clicking it.
        waitFor(subscribe::isShown);
        click(subscribe);
        // The label changes asynchronously. contentEquals compares it as a CharSequence, whatever
        // its concrete type.
        waitFor(() -> "Subscribed".contentEquals(subscribe.getText()));
        // The subscription is stored under the podcast's track id, here 1000000001.
        assertTrue(DataBaseManager.getInstance().isSubscription("1000000001"));

        click(detail.findViewById(R.id.button_comment));
        Dialog reviews = ShadowDialog.getLatestDialog();
        assertTrue(reviews instanceof ReviewBottomSheetDialog);
        RecyclerView reviewRows = rows(reviews.findViewById(R.id.recyclerView));
        // At least two rows are required, so the sheet shows more than a single entry.
        assertTrue(reviewRows.getAdapter().getItemCount() >= 2);
        RatingBar stars = reviewRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rating);
        // The rating bar has five stars. Its value must match the first entry's model rating
        // exactly, since the allowed difference is 0.
        assertEquals(5, stars.getNumStars());
        assertEquals(((ReviewDataSet.Review) item(reviewRows, 0)).getRating(), stars.getRating(), 0f);
        // The sheet is closed before the next button on the detail screen is clicked.
        reviews.dismiss();

        click(detail.findViewById(R.id.button_more_info));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof DetailTrackInfoBottomSheetDialog);
        // The other-podcasts section fills in after the sheet opens, so the test waits for it
        // before reading the artist.
        waitFor(() -> info.findViewById(R.id.other_view).isShown());
        assertEquals("Ada Hall", ((TextView) info.findViewById(R.id.artist_text)).getText());
        info.dismiss();

        // Passing R.id.button_more clicks the row's more button, which opens the episode sheet
        // instead of acting on the row itself.
        tap(episodes, 0, R.id.button_more);
        Dialog episode = ShadowDialog.getLatestDialog();
        assertTrue(episode instanceof RSSItemInfoBottomSheetDialog);
        // The expected date is formatted with the same PlayUtil.getSimpleDateTime call, rather
        // than compared to a fixed string.
        assertEquals(PlayUtil.getSimpleDateTime(((RssItem) item(episodes, 0)).pubDate),
                ((TextView) episode.findViewById(R.id.pubdate)).getText().toString());
        click(episode.findViewById(R.id.button_item_add_play_list));
        // After the add, the play list's first entry is this episode.
        assertEquals("Diodes", DataBaseManager.getInstance().getPlayList(null).get(0).title);
    }

    /** My podcasts lists a subscription; its row menu unsubscribes it. */
    @Test
    public void myPodcastsListsAndUnsubscribes() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        // blockingFirst waits for the first value of the API call. The subscription is then
        // written straight to the store, bypassing the UI, before the tab is shown.
        DetailTrackItem podcast = CastAPIClient.getInstance().getRssInfo("1000000002").blockingFirst();
        DataBaseManager.getInstance().insertSubscription(podcast.getTrackItem(), podcast.getRss().itemList);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        SubscriptionFragment tab = PhoneLauncher.fragment(main, SubscriptionFragment.class);
        RecyclerView list = rows(tab);
        // "Morning Ledger" is the title of podcast 1000000002.
        assertEquals("Morning Ledger", ((SubscriptionItem) item(list, 0)).trackName);

        tap(list, 0, R.id.button_more);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof SubscriptionBottomSheetDialog);
        click(menu.findViewById(R.id.button_subscription_cancel));
        TextView message = tab.getView().findViewById(R.id.textView);
        // Once the only subscription is removed, the tab replaces its list with this empty-state
        // message.
        waitFor(() -> message.isShown() && "You have no subscriptions yet.".contentEquals(message.getText()));
        // The cancel removes the row from the store as well as from the screen.
        assertEquals(0, DataBaseManager.getInstance().getSubscriptionList().size());
    }

    /** The drawer's add-by-URL screen rejects a bad URL, subscribes a feed as a USER_ podcast, then refuses it twice. */
    @Test
    public void addPodcastByUrl() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_add_podcast_url, 0);
        DefaultActivity add = PhoneLauncher.next(main, DefaultActivity.class);
        EditText url = add.findViewById(R.id.input_text);
        View button = add.findViewById(R.id.button_subscription);

        url.setText("not a feed");
        click(button);
        // Text that is not a URL is refused with a toast, and the screen stays open.
        assertEquals("That is not a valid URL.", ShadowToast.getTextOfLatestToast());

        // start returns the local server's base address, and the feed path is appended to it.
        String feed = ITunesStandInSetup.start() + "/feed/1000000003.xml";
        url.setText(feed);
        click(button);
        // The add screen finishes itself on success, so the test polls isFinishing.
        waitFor(add::isFinishing);
        assertEquals("Podcast added to your subscriptions.", ShadowToast.getTextOfLatestToast());
        SubscriptionItem added = DataBaseManager.getInstance().getSubscriptionList().get(0);
        // A feed added by URL gets a track id with the USER_ prefix, unlike catalog ids such as
        // 1000000001.
        assertTrue(added.trackId.startsWith("USER_"));
        assertEquals("Pots & Pans", added.trackName);

        // The same URL is still in the field, so a second click is refused as a duplicate.
        click(button);
        assertEquals("You already subscribe to this feed.", ShadowToast.getTextOfLatestToast());
    }
}
