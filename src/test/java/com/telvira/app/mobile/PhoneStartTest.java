package com.telvira.app.mobile;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvira.app.R;
import com.telvira.app.mobile.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhoneStartTest {

    /** S1: the launcher's splash opens the main screen with its drawer and the three tabs. */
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
}
