/*
 * Covers two features reached through the drawer: downloading an episode and the settings screen.
 * The download test grants storage permissions before the app starts and goes from the chart to
 * the detail screen to the episode sheet. It then counts the requests recorded by Robolectric's
 * shadow of the system DownloadManager and opens the files screen. The settings test changes a
 * ListPreference and reads the result back through PreferenceConst, the accessor the app reads it
 * from.
 */
package com.telvira.app.mobile;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.telvira.app.R;
import com.telvira.app.mobile.activity.DefaultActivity;
import com.telvira.app.mobile.activity.MainActivity;
import com.telvira.app.mobile.activity.RssInfoActivity;
import com.telvira.app.mobile.fragment.ChartFragment;
import com.telvira.app.mobile.fragment.DownloadFilesFragment;
import com.telvira.app.mobile.fragment.SettingsFragment;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.util.PlayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telvira.app.mobile.PhoneLauncher.click;
import static com.telvira.app.mobile.PhoneLauncher.rows;
import static com.telvira.app.mobile.PhoneLauncher.tap;
import static com.telvira.app.mobile.PhoneLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneLibraryTest {

    /** The episode sheet hands a download to the system's download manager; the files screen lists the downloads. */
    @Test
    public void downloadFromTheEpisodeSheet() throws Exception {
        // Both storage permissions are granted before startMain, so the download step does not
        // depend on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = PhoneLauncher.startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        tap(rows(PhoneLauncher.fragment(main, ChartFragment.class)), 0, 0);
        RssInfoActivity detail = PhoneLauncher.next(main, RssInfoActivity.class);
        tap(rows(detail.findViewById(R.id.recyclerView)), 0, R.id.button_more);
        // The download entry sits in the episode sheet, which is the latest dialog after the more
        // button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_download));
        // The toast text, including its spacing and capitals, must match exactly.
        assertEquals("Start DownLoad File :Diodes", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request reaches the download manager for one click.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Episode URLs that differ only in Hangul download to different files.
        assertNotEquals(PlayUtil.getLocalFileName("http://example.com/사과.mp3"), PlayUtil.getLocalFileName("http://example.com/바나.mp3"));

        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_download_file, 0);
        // The files screen is a DefaultActivity that hosts DownloadFilesFragment.
        DefaultActivity files = PhoneLauncher.next(main, DefaultActivity.class);
        TextView message = PhoneLauncher.fragment(files, DownloadFilesFragment.class).getView().findViewById(R.id.textView);
        // The enqueued request is only recorded in this environment and leaves no file, so the
        // screen shows its empty-state message.
        waitFor(() -> message.isShown() && "No downloaded files.".contentEquals(message.getText()));
    }

    /** The drawer's settings screen shows the stored values and writes a change where the player reads it. */
    @Test
    public void settingsStoreWhatTheAppReads() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        DefaultActivity screen = PhoneLauncher.next(main, DefaultActivity.class);
        SettingsFragment settings = PhoneLauncher.fragment(screen, SettingsFragment.class);
        ListPreference seek = settings.findPreference("seek_interval");
        // The summary reflects the stored value, which is 10 seconds before any change.
        assertEquals("10 seconds", seek.getSummary());
        // The stored value is in seconds.
        seek.setValue("30");
        // getSeekInterval returns milliseconds, so the value "30" reads back as 30 × 1000 = 30000.
        assertEquals(30000, PreferenceConst.getSeekInterval());
        assertEquals("3.3.3", settings.findPreference("app_version").getSummary());
    }
}
