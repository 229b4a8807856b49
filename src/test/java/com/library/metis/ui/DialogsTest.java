/*
 * Drives the library's dialogs under Robolectric: the settings fragment's country picker and its
 * version and share preferences, the loading dialog, the bottom sheet menu and a two-page
 * tutorial. Each test builds a fresh activity, opens the dialog and idles the main looper so
 * posted work runs. It then acts on the dialog's views and checks what is stored, started or
 * dismissed. Flag images load on worker threads, so idleUntil alternates real sleeps with looper
 * time until a condition holds.
 */
package com.library.metis.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.library.metis.network.glide.GlideImageView;
import com.library.metis.ui.dialog.BaseTutorialDialogFragment;
import com.library.metis.ui.dialog.BottomSheetMenu;
import com.library.metis.ui.dialog.CountrySelectDialog;
import com.library.metis.ui.dialog.LoadingDialog;
import com.telvira.app.mobile.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's dialogs and preferences (these on the phone's settings screen, R.xml.settings).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Advances the main looper by one second and runs every task due by then, such as layout
     * passes and posted dismissals.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Idles the main looper until Glide's worker threads have delivered. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds of 25 ms sleep plus a looper second, about 5 s of wall time at
        // most. The final assert fails the test if the condition never became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void settingsCountryPickerStoresTheCodeAndShowsFlags() throws Exception {
        AppCompatActivity settings = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceFragmentCompat fragment = new SettingsFragment();
        // commitNow adds the fragment at once, so its preferences exist before findPreference is
        // called.
        settings.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Preference country = fragment.findPreference("feed_country");
        // The click opens the country dialog, and getLatestDialog returns the last dialog shown.
        country.performClick();
        CountrySelectDialog dialog = (CountrySelectDialog) ShadowDialog.getLatestDialog();
        // Idling lets the RecyclerView lay out its rows, so getChildAt returns them.
        idle();
        RecyclerView list = dialog.findViewById(R.id.list_view);
        String[] codes = settings.getResources().getStringArray(R.array.service_country_code);
        // There is exactly one row for each code in service_country_code.
        assertEquals(codes.length, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("United States", ((TextView) first.findViewById(R.id.text_sub_title)).getText().toString());
        // Flags load from the assets through GlideApp.
        GlideImageView flag = first.findViewById(R.id.image_thumb);
        idleUntil(() -> flag.getDrawable() != null);

        // Tapping the second row stores codes[1] under "feed_country" and closes the dialog.
        list.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(codes[1], country.getSharedPreferences().getString("feed_country", null));
    }

    @Test
    public void settingsVersionAndShareAct() {
        AppCompatActivity settings = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceFragmentCompat fragment = new SettingsFragment();
        settings.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Preference version = fragment.findPreference("app_version");
        // The version preference's summary shows the app's version name.
        assertEquals("3.3.3", version.getSummary().toString());
        version.performClick();
        // Clicking the version starts an activity whose data is the store's details URI for the
        // app's package.
        Intent market = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.telvira.app", market.getDataString());

        // A chooser that the share sheet can resolve to.
        ComponentName chooser = new ComponentName("android", "Chooser");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        // The share preference starts a chooser that wraps an ACTION_SEND intent in EXTRA_INTENT.
        fragment.findPreference("share_app").performClick();
        Intent share = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void loadingDialogShowsItsMessageOnlyWhenGiven() {
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With no message, the loading text is GONE. With a message, the text is VISIBLE and shows
        // that message.
        LoadingDialog plain = new LoadingDialog(context);
        plain.show();
        assertEquals(View.GONE, plain.findViewById(R.id.text_loading).getVisibility());

        LoadingDialog withText = new LoadingDialog(context, "Loading");
        withText.show();
        TextView text = withText.findViewById(R.id.text_loading);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Loading", text.getText().toString());
    }

    @Test
    public void bottomSheetMenuReportsTheTappedItemId() {
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] picked = {0};
        // The menu resource comes from the app module, and the title makes the header visible. The
        // listener receives the tapped item's id as which.
        BottomSheetMenu menu = new BottomSheetMenu(context, com.telvira.app.R.menu.action_menu_item_delete, "Episode",
                (dialog, which) -> picked[0] = which);
        menu.show();
        idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.bottom_sheet_title).getVisibility());
        GridView grid = menu.findViewById(R.id.grid_menu_list);
        // The grid holds the two entries of that menu resource.
        assertEquals(2, grid.getAdapter().getCount());
        // A recycled cell is bound again to the item it now shows.
        View cell = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        // The recycled cell must show item 1's title, not the title of the item it was first
        // created for.
        assertEquals(((MenuItem) grid.getAdapter().getItem(1)).getTitle(), ((TextView) cell.findViewById(R.id.menu_text)).getText());

        // Clicking position 1 reports action_delete and dismisses the sheet.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(com.telvira.app.R.id.action_delete, picked[0]);
        assertFalse(menu.isShowing());
    }

    /**
     * A minimal tutorial with two plain pages, both inflating dialog_loading, which is enough to
     * test paging and closing.
     */
    public static class Tour extends BaseTutorialDialogFragment {
        @Override
        protected TutorialPagerAdapter getPagerAdapter() {
            TutorialPagerAdapter adapter = new TutorialPagerAdapter(getChildFragmentManager());
            adapter.addFragment(new Fragment(R.layout.dialog_loading));
            adapter.addFragment(new Fragment(R.layout.dialog_loading));
            return adapter;
        }
    }

    @Test
    public void tutorialClosesFromItsLastPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Tour tour = new Tour();
        boolean[] dismissed = {false};
        // The callback is set before show, so it is in place when the dialog is dismissed.
        tour.setCallBack(() -> dismissed[0] = true);
        tour.show(activity.getSupportFragmentManager(), "tour");
        idle();
        Dialog dialog = tour.getDialog();
        ViewPager pager = dialog.findViewById(R.id.pager);
        Button next = dialog.findViewById(R.id.next_button);
        // The next button stays INVISIBLE on the first page and becomes VISIBLE only on the last
        // page, where it closes the tutorial.
        assertEquals(View.INVISIBLE, next.getVisibility());

        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);
    }

}
