/*
 * Exercises BaseListRecyclerViewFragment hosted in an AppBaseActivity. It covers the rows from a
 * BasicListAdapter, the progress and error views with retry, pull-to-refresh controlled by the
 * refresh flag, swipe-to-delete rows, the footer banner and the denied-permission alert. Each test
 * begins with open, which builds the Host activity, puts a new Rows fragment in the content panel
 * and idles so layout and posted work finish. drag sends full touch sequences to a view, so the
 * swipe and refresh layouts see real gestures.
 */
package com.library.metis.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.library.metis.network.ResponseError;
import com.library.metis.ui.banner.LocalAppBanner;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.library.metis.ui.recyclerView.swipe.SwipeMenuCardView;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.ui.recyclerView.viewholder.SwipeSimpleViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list screen of the library (BaseListRecyclerViewFragment in an AppBaseActivity), as the phone's list screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    /**
     * A minimal host: a layout resource and an empty initView are all setContentPanel needs.
     */
    public static class Host extends AppBaseActivity {
        @Override
        protected int getLayoutResource() {
            return R.layout.basic_recyler_view_activity;
        }

        @Override
        protected void initView() {
        }
    }

    /** Rows of the swipe layout: swiping opens the delete menu, whose button removes the row. */
    public static class Rows extends BaseListRecyclerViewFragment {
        /**
         * Count the calls to onReTry and onRefresh so the tests can check them.
         */
        int retries, refreshes;
        /**
         * Kept so the view holder's delete listener can reach the adapter created in getAdapter.
         */
        Adapter adapter;

        class Adapter extends BasicListAdapter {
            Adapter(Context context) {
                super(context);
            }

            @Override
            protected BasicViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                // The instance initializer runs after the SwipeSimpleViewHolder constructor, so it
                // can use mSwipeMenuCardView and deleteButtonView to turn swiping on and wire
                // deletion.
                return new SwipeSimpleViewHolder<String>(getContext(), inflateLayout(getContext(), parent, SwipeSimpleViewHolder.LAYOUT)) {
                    {
                        mSwipeMenuCardView.setSwipeEnable(true);
                        // getAdapterPosition is read at click time, so the row removed is the one
                        // the holder shows when tapped, even after recycling or earlier removals.
                        deleteButtonView.setOnClickListener(v -> adapter.removeData(getAdapterPosition()));
                    }

                    @Override
                    public void onBind(String data, List<Object> payload) {
                        subTitle.setText(data);
                    }
                };
            }
        }

        @Override
        protected BasicListAdapter getAdapter() {
            // initView uses this adapter, so it relies on getAdapter having run first; otherwise
            // adapter would be null there.
            adapter = new Adapter(getContext());
            return adapter;
        }

        @Override
        protected void initView(View view) {
            // Three rows, "first" to "third", which the tests count and read back by position.
            adapter.setData(new ArrayList<>(Arrays.asList("first", "second", "third")));
        }

        @Override
        protected void checkBannerControl() {
            // The banner check loads the next footer banner into the list.
            FooterBannerControl.loadNextBanner(mRecyclerView);
        }

        @Override
        public String getTitle() {
            return "rows";
        }

        @Override
        public void onReTry() {
            retries++;
        }

        @Override
        public void onRefresh() {
            refreshes++;
        }
    }

    Host host;
    Rows rows;

    void open(boolean refreshEnable) {
        host = Robolectric.buildActivity(Host.class).setup().get();
        rows = new Rows();
        // The flag is set before the fragment is added, so its view is built with the chosen
        // refresh state.
        rows.isRefreshEnable = refreshEnable;
        host.setContentPanel(android.R.id.content, rows, false);
        idle();
    }

    static void idle() {
        // Advances the main looper by two seconds, enough for layout, animations and posted tasks
        // to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    RecyclerView list() {
        return rows.getView().findViewById(R.id.swipeMenuRecyclerView);
    }

    /**
     * Sends one DOWN at the start, ten evenly spaced MOVEs 10 ms apart and an UP at 120 ms. For
     * example, from y=20 to y=600 each move steps y by 58: 78, 136, … up to 600.
     */
    static void drag(View target, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    @Test
    public void showsRowsProgressAndMessageWithRetry() {
        open(false);
        RecyclerView list = list();
        // All three rows are laid out as children of the list.
        assertEquals(3, list.getChildCount());
        assertEquals("second", ((TextView) list.getChildAt(1).findViewById(R.id.text_sub_title)).getText().toString());

        rows.showProgress();
        assertEquals(View.VISIBLE, rows.getView().findViewById(R.id.progress_loading).getVisibility());

        // Error code 2 shows the network error text, hides the progress view and shows the message
        // view.
        rows.showMessage(new ResponseError(2, null));
        View message = rows.getView().findViewById(R.id.message_view);
        assertEquals(View.GONE, rows.getView().findViewById(R.id.progress_loading).getVisibility());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(host.getString(R.string.error_network), ((TextView) message.findViewById(R.id.textView)).getText().toString());

        // Retry calls onReTry once and hides the message.
        message.findViewById(R.id.retry_button).performClick();
        assertEquals(1, rows.retries);
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void pullToRefreshOnlyWhenEnabled() throws Exception {
        open(false);
        View refresh = rows.getView().findViewById(R.id.swipeRefreshLayout);
        // A 580 px pull-down with refreshing disabled never reaches onRefresh.
        drag(refresh, 100, 20, 100, 600);
        assertEquals(0, rows.refreshes);

        rows.setRefreshEnable(true);
        drag(refresh, 100, 20, 100, 600);
        // After setRefreshEnable(true), the same drag puts the layout into the refreshing state.
        assertTrue(rows.isRefreshing());
        // Robolectric runs the spinner's view animation without calling View.onAnimationEnd, where
        // SwipeRefreshLayout calls onRefresh: end it as the drawn frame would.
        View circle = ((ViewGroup) refresh).getChildAt(1);
        Method end = circle.getClass().getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(circle);
        assertEquals(1, rows.refreshes);
    }

    @Test
    public void swipeOpensDeleteMenuThatRemovesTheRow() {
        open(false);
        RecyclerView list = list();
        View row = list.getChildAt(0);
        // Uses the row's vertical middle, so drags across the list land on this row.
        float y = row.getTop() + row.getHeight() / 2f;
        View content = row.findViewById(R.id.smContentView);
        // A row with swiping turned off (as in action mode) stays closed.
        ((SwipeMenuCardView) row).setSwipeEnable(false);
        // Drags from 20 px inside the right edge to x=20, a leftward swipe across almost the full
        // width.
        drag(list, list.getWidth() - 20, y, 20, y);
        assertEquals(0f, content.getTranslationX(), 0f);

        ((SwipeMenuCardView) row).setSwipeEnable(true);
        drag(list, list.getWidth() - 20, y, 20, y);
        View menu = row.findViewById(R.id.delete_button_view);
        // An open menu shifts the content left by exactly the menu's width, within half a pixel.
        assertEquals(-row.findViewById(R.id.smMenuView).getWidth(), content.getTranslationX(), 0.5f);
        assertTrue(menu.getWidth() > 0);

        // Deleting row 0 leaves two items, and after idling "second" is the first row shown.
        menu.performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("second", ((TextView) list.getChildAt(0).findViewById(R.id.text_sub_title)).getText().toString());
    }

    @Test
    public void footerShowsTheLocalAppBannerOfBannerInfo() {
        open(false);
        ViewGroup footer = rows.getView().findViewById(R.id.outer_footer_view);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The footer's first child is a LocalAppBanner that already has its image set.
        LocalAppBanner banner = (LocalAppBanner) footer.getChildAt(0);
        assertNotNull(banner.getDrawable());

        // Once the promoted app is installed, no entry is left to show.
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.telvira.wallet";
        // With the promoted package installed, a fresh open builds a new host and fragment that
        // show no banner.
        shadowOf(host.getPackageManager()).installPackage(promoted);
        open(false);
        footer = rows.getView().findViewById(R.id.outer_footer_view);
        assertEquals(0, footer.getChildCount());
    }

    @Test
    public void deniedPermissionAlertOpensAppSettings() {
        open(false);
        // Reports request code 1000 denied for the storage permission. The alert's positive button
        // then opens the app's details settings screen.
        rows.onPermissionsDenied(1000, Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE"));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
