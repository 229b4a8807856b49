package com.telvira.app.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.telvira.app.BuildConfig;
import com.telvira.app.R;
import com.telvira.app.TestHost;
import com.telvira.app.mobile.activity.MainActivity;
import com.telvira.app.mobile.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the phone app from its launcher with the iTunes stand-in serving the network, and follows the screens it
 * opens, as the jobs' tests do.
 */
public class PhoneLauncher {

    public static MainActivity startMain() throws Exception {
        TestHost.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) splash.findViewById(R.id.text_version)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash, MainActivity.class);
    }

    /**
     * Builds the screen that the given one started last, which must be of the given class.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds: background loads post their results to it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The shown fragment of the given type, looked for in the screen and in its tabs.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The list of a list screen, once its first rows are shown.
     */
    public static RecyclerView rows(Fragment fragment) throws InterruptedException {
        return rows(fragment.getView());
    }

    public static RecyclerView rows(android.view.View screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.swipeMenuRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    public static Object item(RecyclerView list, int position) {
        return ((BasicListAdapter) list.getAdapter()).getItem(position);
    }

    /**
     * Clicks a view once the main looper is idle: ButterKnife ignores a click that follows another before that.
     */
    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Taps the row's view (or its view with the given id).
     */
    public static void tap(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        click(id == 0 ? row : row.findViewById(id));
    }
}
