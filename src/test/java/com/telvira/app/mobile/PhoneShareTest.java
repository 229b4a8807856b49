/*
 * Drives the phone app from the main screen's chart to a podcast's detail screen, presses share
 * and waits for the toast reporting that the short link could not be made.
 */
package com.telvira.app.mobile;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvira.app.R;
import com.telvira.app.mobile.activity.MainActivity;
import com.telvira.app.mobile.activity.RssInfoActivity;
import com.telvira.app.mobile.fragment.ChartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.telvira.app.mobile.PhoneLauncher.rows;
import static com.telvira.app.mobile.PhoneLauncher.tap;
import static com.telvira.app.mobile.PhoneLauncher.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhoneShareTest {

    /** Sharing a podcast asks Firebase Dynamic Links for a short link; unreachable here, it says so. */
    @Test
    public void shareReportsTheLinkServiceFailure() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The pager is moved to its second page first, so the list found is the one that
        // ChartFragment shows.
        RecyclerView list = rows(PhoneLauncher.fragment(main, ChartFragment.class));
        tap(list, 0, 0);
        RssInfoActivity detail = PhoneLauncher.next(main, RssInfoActivity.class);
        // Share is clicked only once the button is shown, because it appears only after the detail
        // screen has loaded.
        waitFor(() -> detail.findViewById(R.id.button_share).isShown());
        detail.findViewById(R.id.button_share).performClick();
        // The toast text is compared exactly, so any change to that message must be made here as
        // well.
        waitFor(() -> "make Track shortLink Fail".equals(ShadowToast.getTextOfLatestToast()));
    }
}
