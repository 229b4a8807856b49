package com.telvira.cast.job;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.library.metis.utils.PreferenceUtil;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.api.ITunesStandInSetup;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.db.TestDataBase;
import com.telvira.cast.model.itunes.TrackItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The periodic refresh is scheduled once, rescheduled when its interval changes, and stores new episodes. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionUpdateWorkerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // What WorkManager's manifest provider does on a device; the worker runs off the main thread as there.
        WorkManagerImpl.setDelegate(null);
        // WorkManager.initialize throws IllegalStateException if an instance already exists, so
        // the previous test's delegate has to be cleared first.
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        TestDataBase.reset(app);
        PreferenceConst.setCountryCode("us");
        // The server starts once per class loader, but every call rewrites api_base_url and
        // rebuilds CastAPIClient for this test.
        ITunesStandInSetup.start();
    }

    /**
     * get() blocks on WorkManager's future. A replaced request can stay listed in CANCELLED state,
     * so only the others count.
     */
    private List<WorkInfo> scheduled() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(SubscriptionUpdateWorker.TAG).get();
        infos.removeIf(info -> info.getState() == WorkInfo.State.CANCELLED);
        return infos;
    }

    @Test
    public void scheduledOnceAndRescheduledWhenTheIntervalChanges() throws Exception {
        SubscriptionUpdateWorker.doPeriodicWorkRequest();
        // A second call must not add a second live request.
        SubscriptionUpdateWorker.doPeriodicWorkRequest();
        List<WorkInfo> first = scheduled();
        assertEquals(1, first.size());

        // The settings screen writes the interval; the application's listener reschedules.
        PreferenceUtil.getPreferences(PreferenceConst.SETTING_FILE_NAME).edit()
                .putString(PreferenceConst.SETTING_FIELD_NAME_FEED_UPDATE_TIME, "60").commit();
        // Idling the main looper lets the preference listener reschedule before the list is read.
        // The new request must carry a different id.
        shadowOf(Looper.getMainLooper()).idle();
        List<WorkInfo> second = scheduled();
        assertEquals(1, second.size());
        assertNotEquals(first.get(0).getId(), second.get(0).getId());
    }

    @Test
    public void runStoresNewEpisodesOfSubscriptionsAndNotifies() throws Exception {
        TrackItem podcast = CastAPIClient.getInstance().lookUpObservable("1000000001").blockingFirst().results.get(0);
        assertTrue(DataBaseManager.getInstance().insertSubscription(podcast, Collections.emptyList()));

        OneTimeWorkRequest request = OneTimeWorkRequest.from(SubscriptionUpdateWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        WorkInfo.State state = null;
        // Polls for up to 400 rounds of 25 ms, about 10 s. getWorkInfoById can give null before
        // the request is recorded, so a null state keeps the loop going.
        for (int i = 0; i < 400 && (state == null || !state.isFinished()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
            state = info == null ? null : info.getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);

        assertEquals(3, DataBaseManager.getInstance().getUnPlayedRssItemCount());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean summary = false;
        // At least one posted notification must be a group summary, and the first one must open
        // the unplayed view.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            summary |= (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
        }
        assertTrue(summary);
        assertEquals("com.telvira.podcast.ACTION.VIEW_UNPLAYED",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent().getAction());
    }
}
