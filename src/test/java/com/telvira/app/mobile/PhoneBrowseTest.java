/*
 * Drives the three browsing paths of the phone app under Robolectric: the first tab's mixed list,
 * the second tab's chart, and the toolbar search. Each test starts from PhoneLauncher.startMain,
 * which goes through the splash screen, and then reads adapter items through PhoneLauncher.item.
 * Results arrive on the main looper, so every read first waits with rows, waitFor or a looper
 * idle. A screen that an action opens is checked through the recorded start Intent, and it is
 * built only where PhoneLauncher.next is used.
 */
package com.telvira.app.mobile;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvira.app.R;
import com.telvira.app.mobile.activity.DefaultActivity;
import com.telvira.app.mobile.activity.MainActivity;
import com.telvira.app.mobile.activity.RssInfoActivity;
import com.telvira.app.mobile.fragment.ChartFragment;
import com.telvira.app.mobile.fragment.CollectionFragment;
import com.telvira.app.mobile.fragment.RecommendFragment;
import com.telvira.app.mobile.fragment.SearchFragment;
import com.telvira.app.mobile.model.ViewPagerTrackData;
import com.telvira.cast.model.CollectionData;
import com.telvira.cast.model.Recommend;
import com.telvira.cast.model.itunes.TrackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.telvira.app.mobile.PhoneLauncher.item;
import static com.telvira.app.mobile.PhoneLauncher.rows;
import static com.telvira.app.mobile.PhoneLauncher.tap;
import static com.telvira.app.mobile.PhoneLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the UI on a simulated main looper, so the waits below advance that looper
 * rather than blocking on a real UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBrowseTest {

    /** The Recommend tab shows the pager, the local collections and a row per genre; a collection opens its list. */
    @Test
    public void recommendTabOpensDetailAndCollection() throws Exception {
        // Each test gets a fresh MainActivity, reached through the splash screen.
        MainActivity main = PhoneLauncher.startMain();
        // fragment also searches child fragment managers, because the tab fragments sit inside the
        // pager. rows returns only after the adapter holds at least one item, so the position
        // checks below do not race the load.
        RecyclerView list = rows(PhoneLauncher.fragment(main, RecommendFragment.class));
        // The item type at each position is the list's layout: the pager data is at 0 and the
        // local collections are at 1.
        assertTrue(item(list, 0) instanceof ViewPagerTrackData);
        assertTrue(item(list, 1) instanceof CollectionData);
        // Genre rows hold the charted podcasts that the top six of the pager left over.
        assertTrue(list.getAdapter().getItemCount() > 2);
        // The loop starts at 2 because positions 0 and 1 are the fixed rows; every later row must
        // be a genre.
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            // A row of any other type after position 1 fails here with a ClassCastException.
            Recommend genre = (Recommend) item(list, i);
            assertTrue(genre.getItemList().size() > 0);
            for (TrackItem podcast : genre.getItemList()) {
                // genreIds is an array, so it is wrapped in a list for contains. Each tile in a
                // row must list that row's category id.
                assertTrue(Arrays.asList(podcast.genreIds).contains(genre.getCategoryId()));
            }
        }
        // The first genre row shows its title and its podcasts' tiles.
        Recommend firstGenre = (Recommend) item(list, 2);
        // After the scroll, idling the looper lets RecyclerView lay out position 2. Without the
        // idle, findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View genreRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(firstGenre.getTitleText(), ((TextView) genreRow.findViewById(R.id.title_text)).getText());
        // The nested list has one tile per podcast, so its count equals the genre's item list
        // size.
        assertEquals(firstGenre.getItemList().size(), ((RecyclerView) genreRow.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // This scrolls back so that position 0 has a view holder for the pager lookup.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ViewPager pager = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pager);
        pager.getChildAt(0).performClick();
        // getNextStartedActivity consumes the recorded Intent. The detail screen is not built
        // here; only its class and extra are checked.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RssInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives its podcast as the serializable "track_item" extra.
        assertTrue(detail.getSerializableExtra("track_item") instanceof TrackItem);

        RecyclerView tiles = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        // An id of 0 makes tap click the whole first tile rather than a child view.
        tap(tiles, 0, 0);
        DefaultActivity collection = PhoneLauncher.next(main, DefaultActivity.class);
        // The collection screen's title is the collection name, and its first entry carries the
        // same artist name.
        assertEquals("Ada Hall", collection.getSupportActionBar().getTitle());
        TrackItem first = (TrackItem) item(rows(PhoneLauncher.fragment(collection, CollectionFragment.class)), 0);
        assertEquals("Ada Hall", first.artistName);
    }

    /** The Chart tab loads the category's chart, switches to video, and a row opens the detail. */
    @Test
    public void chartTabSwitchesToVideoAndOpensDetail() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // fragment returns null when no ChartFragment is attached, which would then fail inside
        // rows.
        ChartFragment chart = PhoneLauncher.fragment(main, ChartFragment.class);
        RecyclerView list = rows(chart);
        assertEquals("Circuit Notes", ((TrackItem) item(list, 0)).trackName);

        // The radio button switches the chart to video, and the list reloads asynchronously.
        chart.getView().findViewById(R.id.radio_video).performClick();
        // The condition also checks the first title, because the old audio rows would already
        // satisfy a non-zero count.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && "Lab Frames".equals(((TrackItem) item(list, 0)).trackName));
        tap(list, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RssInfoActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** The toolbar search finds podcasts, says when nothing is found, and back closes it. */
    @Test
    public void toolbarSearchFindsPodcasts() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        main.findViewById(R.id.toolbar);
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // Idling lets the menu action expand the search view before its text field is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The query field is taken as the search view's first child, so this lookup depends on
        // that layout.
        EditText query = (EditText) ((ViewGroup) main.findViewById(R.id.search_view)).getChildAt(0);
        SearchFragment search = PhoneLauncher.fragment(main, SearchFragment.class);

        query.setText("ada hall");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = rows(search);
        // The lower-case query still returns the artist spelled "Ada Hall".
        assertEquals("Ada Hall", ((TrackItem) item(list, 0)).artistName);

        query.setText("nothing like this");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView message = search.getView().findViewById(R.id.textView);
        // The empty result arrives asynchronously, and the message must echo the query text.
        waitFor(() -> message.isShown() && message.getText().toString().contains("nothing like this"));

        // With search open, back closes the search instead of leaving MainActivity.
        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A comparison against VISIBLE accepts both GONE and INVISIBLE.
        assertTrue(main.findViewById(R.id.search_view).getVisibility() != android.view.View.VISIBLE);
        // Once search is closed, fragment finds no SearchFragment and returns null.
        assertEquals(null, PhoneLauncher.fragment(main, SearchFragment.class));
    }
}
