package com.telvira.app.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.telvira.app.R;
import com.telvira.app.mobile.activity.MainActivity;
import com.telvira.app.mobile.activity.RssInfoActivity;
import com.telvira.app.mobile.activity.SplashActivity;
import com.telvira.app.mobile.dialog.RSSItemInfoBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneStartTest {

    /** The application starts; the launcher's splash shows the version, then opens the main screen with its drawer and the three tabs. */
    @Test
    public void launcherOpensMainWithTabs() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Recommend", tabs.getTabAt(0).getText());
        assertEquals("Chart", tabs.getTabAt(1).getText());
        assertEquals("My podcasts", tabs.getTabAt(2).getText());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Podcasts", main.getSupportActionBar().getTitle());
    }

    /** Links into the splash: /main and a track link without track_id open main; a track link (also as Firebase
     * dynamic-link data) opens the podcast with that episode's sheet; one to a podcast the API doesn't know opens the
     * detail screen with the loading error. */
    @Test
    public void deepLinksRouteFromTheSplash() throws Exception {
        PhoneLauncher.startMain();
        assertEquals(MainActivity.class.getName(), route(link("/main")).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), route(link("/track?guid=1000000001-1")).getComponent().getClassName());

        Intent track = route(link("/track?track_id=1000000001&guid=1000000001-2"));
        assertEquals("1000000001", track.getStringExtra("track_id"));
        Robolectric.buildActivity(RssInfoActivity.class, track).setup();
        PhoneLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RSSItemInfoBottomSheetDialog);
        assertEquals("Capacitors", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText());

        Intent unknown = route(link("/track?track_id=999"));
        RssInfoActivity missing = Robolectric.buildActivity(RssInfoActivity.class, unknown).setup().get();
        TextView message = missing.findViewById(R.id.textView);
        PhoneLauncher.waitFor(() -> message.isShown());
        assertEquals(missing.getString(R.string.error_server), message.getText().toString());

        Intent dynamic = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null,
                "https://telvira.example.com/track?track_id=1000000002", 0, 0L, null, null),
                dynamic, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        Intent opened = route(dynamic);
        assertEquals(RssInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1000000002", opened.getStringExtra("track_id"));
    }

    /** A browsable link of the share host, resolved by the package manager to the splash. */
    private static Intent link(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telvira.example.com" + path))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(SplashActivity.class.getName(), found.activityInfo.targetActivity);
        return intent.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    }

    /** Runs the splash on the intent and returns what it opened; the splash closes itself. */
    private static Intent route(Intent intent) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        PhoneLauncher.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
