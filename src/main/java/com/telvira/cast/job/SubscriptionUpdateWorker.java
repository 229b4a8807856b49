/*
 * Refreshes subscribed podcasts in the background and notifies the user about new episodes. Each
 * run gathers subscriptions from the local database, resolves non-user ones through one batched
 * lookup call, downloads every feed, inserts episodes whose guid is not stored yet, then posts one
 * notification per updated track plus a group summary. Static helpers schedule the job through
 * WorkManager, create the notification channel and cancel notifications. Per-track notifications
 * are posted with the group name as tag and an id derived from the subscription id, so cancelling
 * must use that same pair. Network and image calls block, which is acceptable because a Worker's
 * doWork runs on a background thread.
 */
package com.telvira.cast.job;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.helper.TvHelper;
import com.library.metis.network.glide.GlideApp;
import com.library.metis.utils.PackageUtil;
import com.telvira.app.R;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.SubscriptionItem;
import com.telvira.cast.model.itunes.TrackDataSet;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.CastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class SubscriptionUpdateWorker extends Worker {
    final static String TAG = "SubscriptionUpdateWorker";
    /**
     * Per-track notification ids are this base plus the stored subscription id, e.g. subscription
     * id 5 gives 1979.
     */
    public final static int BASE_NOTIFICATION_ID = 1974;
    public final static int SUMMARY_ID = 1973;

    /**
     * Appended to the package name to build both the notification group key and the tag of
     * per-track notifications.
     */
    public final static String NOTIFICATION_GROUP = "ContentUpdateService";

    final static String UNIQUE_WORK_NAME = TAG;
    /**
     * Flex window in minutes: WorkManager may run the job anywhere in the last 10 minutes of each
     * repeat period.
     */
    final static long FLEX_INTERVAL = 10;
    /**
     * Unit for both the repeat interval read from preferences and the flex interval.
     */
    final static TimeUnit TIME_UNIT = TimeUnit.MINUTES;

    public SubscriptionUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogHelper.d(TAG, "doWork SubscriptionUpdateWorker");
        // The channel must exist before any notification is posted on API 26 and later; the call
        // does nothing when the channel already exists.
        createNotificationChannel(getApplicationContext());

        // Both branches report success, so a disabled update neither triggers a retry nor stops
        // the periodic schedule.
        if (PreferenceConst.isContentUpdateEnable()) {
            startUpdate();
            return Result.success();
        } else {
            return Result.success();
        }
    }


    public static void doPeriodicWorkRequest() {
        // Enqueues only when no live request is found; isRegWork also cancels duplicate and failed
        // requests as a side effect.
        if (isRegWork() == false) {
            makeWork();
        } else {
            LogHelper.d(TAG, "<><><><><><> request in Queue <><><><><><>");
        }
    }

    public static void makeWork() {
        try {
            // Interpreted in minutes; WorkManager raises periodic intervals below its 15 minute
            // minimum up to that minimum.
            long repeatInterval = PreferenceConst.getContentUpdateTime();
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            // Requires a connected network, so runs are deferred while offline. Any exception
            // while building or enqueuing is swallowed by the catch below, leaving nothing
            // scheduled.
            PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(SubscriptionUpdateWorker.class, repeatInterval, TIME_UNIT, FLEX_INTERVAL, TIME_UNIT).setConstraints(constraints).addTag(TAG).build();
            WorkManager.getInstance().enqueue(periodicWorkRequest);
            LogHelper.d(TAG, "<><><><><><>  on makeWork :  Create new WorkRequest %s  id: %s <><><><><><>  repeatInterval : %s min", TAG, periodicWorkRequest.getId(), repeatInterval);
        } catch (Exception ignore) {
        }
    }

    //Create &start worker again
    public static void resetWork() {
        // Cancelling by tag first keeps the old request from running alongside the new one, e.g.
        // after the repeat interval preference changes.
        WorkManager.getInstance().cancelAllWorkByTag(TAG);
        makeWork();
    }


    static boolean isRegWork() {
        boolean foundWork = false;
        try {
            List<WorkInfo> workInfoList = null;
            // get() blocks the calling thread until WorkManager returns the matching work list.
            workInfoList = WorkManager.getInstance().getWorkInfosByTag(TAG).get();
            foundWork = false;
            for (WorkInfo info : workInfoList) {
                if (info.getTags().contains(TAG)) {
                    WorkInfo.State state = info.getState();
                    LogHelper.d(TAG, "Work Check %s , id : %s, state : %s ", TAG, info.getId(), state);

                    // The first ENQUEUED, RUNNING or SUCCEEDED entry counts as the registered work
                    // and each later one is cancelled; FAILED and BLOCKED entries are cancelled
                    // without counting; CANCELLED entries are ignored. Example: states ENQUEUED,
                    // ENQUEUED, FAILED cancel the second and third entries and return true.
                    switch (state) {
                        case ENQUEUED:
                        case RUNNING:
                        case SUCCEEDED:
                            if (foundWork == true) {
                                Operation operation = WorkManager.getInstance().cancelWorkById(info.getId());
                                LogHelper.d(TAG, "Same Work already Run...   Cancel Work  %s ==>  id : %s, state : %s", TAG, info.getId(), operation.getState());
                            }
                            foundWork = true;
                            break;

                        case FAILED:
                        case BLOCKED:
                            Operation operation = WorkManager.getInstance().cancelWorkById(info.getId());
                            LogHelper.d(TAG, "Disable Work Cancel   Work %s ==>  id : %s, state : %s", TAG, info.getId(), operation.getState());
                            break;

                    }
                }
            }
        } catch (Exception e) {
            // On an exception the flag found so far is returned; a failure before the loop yields
            // false, so the caller enqueues a new request.
            CrashHelper.report(e);
        }
        return foundWork;
    }

    private void startUpdate() {
        try {
            // Gives every track whose list_order is still 0 its ROWID as order, so the order
            // copied forward below is a distinct value.
            DataBaseManager.getInstance().execSQL("UPDATE TRACK_ITEM SET  LIST_ORDER  =  ROWID   where list_order = 0;");
        } catch (Exception e) {
            CrashHelper.report(e);
        }


        int updateCount = 0;
        int rssUpdateCount = 0;
        String updateTrackName = null;
        List<TrackItem> itemList = getSubscriptionItem(); // iTunesAPI 검색
        if (itemList == null || itemList.size() == 0) {
        } else {
            DataBaseManager dbManager = DataBaseManager.getInstance();
            try {
                RSS rss;
                for (TrackItem trackItem : itemList) {
                    // One blocking request per track; a null feed skips the track and leaves its
                    // stored row unchanged.
                    rss = getRssData(trackItem.feedUrl);
                    if (rss != null) {
                        // checkRssData also sets trackCount on trackItem, so it must run before
                        // the row update below.
                        int rssCount = checkRssData(trackItem, rss);
                        TrackItem oldItem = dbManager.getSubscriptionTrackItem(trackItem.trackId);
                        // The refreshed item comes from the lookup or subscription data, so the
                        // stored list order is copied over before the row is overwritten.
                        trackItem.listOrder = oldItem.listOrder;
                        int count = dbManager.update(trackItem, "track_id=?", new String[]{trackItem.trackId});
                        rssUpdateCount = rssUpdateCount + rssCount;
                        LogHelper.d(TAG, "update Track id: %s  trackUpdateCount : %s ,rssUpdateCount : %s ", trackItem.trackId, count, rssCount);
                        if (rssCount > 0) {
                            // Only the last updated track's name is kept for the summary. Example:
                            // track A with 2 new episodes then B with 3 gives name B, updateCount
                            // 2, rssUpdateCount 5.
                            updateTrackName = trackItem.trackName;
                            updateCount++;
                            showNotification(trackItem, rssCount);
                        }
                    }
                }

                if (updateCount > 0 && PreferenceConst.isContentNotificationEnable()) {
                    showSummaryNotification(updateTrackName, updateCount, rssUpdateCount);
                }
            } catch (Exception e) {
                // An exception here stops processing of the remaining tracks; notifications
                // already posted stay visible.
                CrashHelper.report(e);
            }
        }
    }

    /**
     * Returns user-added feeds (trackId prefixed USER_) as stored and resolves the rest with one
     * lookup call. Example: ids USER_1, 100, 200 keep the USER_1 item and send "100,200" to the
     * lookup; a failed lookup still returns the user items.
     */
    private List<TrackItem> getSubscriptionItem() {
        List<TrackItem> result = new ArrayList<>();
        try {

            List<SubscriptionItem> subscriptionItemList = DataBaseManager.getInstance().getSubscriptionList();
            String trackIdList = "";
            for (SubscriptionItem subscriptionItem : subscriptionItemList) {
                if (subscriptionItem.trackId.startsWith("USER_")) {
                    result.add(subscriptionItem);
                } else {
                    // Adds a comma only between ids, never before the first.
                    trackIdList = trackIdList + (TextUtils.isEmpty(trackIdList) ? "" : ",") + subscriptionItem.trackId;
                }
            }
            List<TrackItem> trackItemList = getTrackItemList(trackIdList);
            if ((trackItemList != null) && (trackItemList.size() > 0)) {
                result.addAll(trackItemList);
            }
        } catch (Exception e) {
            CrashHelper.report(e);
        }

        return result;
    }

    /**
     * Returns null for an empty id list, a failed or unsuccessful request, or zero results, so
     * callers must check for null.
     */
    private ArrayList<TrackItem> getTrackItemList(String trackIds) {
        if (TextUtils.isEmpty(trackIds)) {
            return null;
        }

        String countryCode = CastAPIClient.getCountryCode();

        Call<TrackDataSet> call = CastAPIClient.getInstance().getService().lookUp(trackIds, countryCode, "podcast", "podcast", "recent");
        try {
            Response<TrackDataSet> response = call.execute();
            if (response.isSuccessful()) {
                TrackDataSet trackDataSet = response.body();
                if ((trackDataSet.resultCount > 0)) {
                    return trackDataSet.results;
                }
            }
        } catch (Exception e) {
            CrashHelper.report(e);
        }
        return null;
    }

    /**
     * Returns null on a non-successful response or an exception; startUpdate then skips that
     * track.
     */
    private RSS getRssData(String rssUrl) {
        Call<RSS> call = CastAPIClient.getInstance().getService().getRss(rssUrl);
        try {
            Response<RSS> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            CrashHelper.report(e);
        }
        return null;
    }

    /**
     * Returns how many feed items were newly inserted. Each item that passes CastUtil.checkRssItem
     * is matched by guid against the stored items, and a matched stored item is removed from the
     * working list so it matches at most one feed item. Example: a feed of 10 items with 8 stored
     * guids, 1 rejected item and 1 new one returns 1 and sets trackCount to 10, the full feed
     * size.
     */
    private int checkRssData(TrackItem trackItem, RSS rss) {
        boolean isRssItemNew;
        int rssItemCount = 0;
        if (rss != null && trackItem != null) {
            List<RssItem> itemList = rss.itemList;
            List<RssItem> dbRssItemList = DataBaseManager.getInstance().getSubscriptionRssItem(trackItem.trackId);
            if (itemList != null && itemList.size() > 0) {
                LogHelper.d(TAG, "trackId: %s ,trackName : %s  dbList.size : %s , itemList.size  : %s ", trackItem.trackId, trackItem.trackName, dbRssItemList != null ? dbRssItemList.size() : 0, itemList.size());
                for (RssItem rssItem : itemList) {
                    if (CastUtil.checkRssItem(rssItem, rss.encoding)) {
                        isRssItemNew = true;
                        rssItem.trackId = trackItem.trackId;

                        if ((dbRssItemList != null) && (dbRssItemList.size() > 0)) {
                            for (RssItem dbRssItem : dbRssItemList) {
                                if (TextUtils.equals(dbRssItem.guid, rssItem.guid)) {
                                    isRssItemNew = false;
                                    // Removing during the for-each is only possible because the
                                    // loop breaks right after, so the iterator is never advanced
                                    // again.
                                    dbRssItemList.remove(dbRssItem);
                                    break;
                                }
                            }
                        }

                        if (isRssItemNew) {
                            rssItem.listenCount = 0;
                            long id = DataBaseManager.getInstance().insert(rssItem);
                            // An insert result of -1 signals failure and is not counted as a new
                            // episode.
                            if (id > -1) {
                                rssItemCount++;
                            }
                        }
                    }
                }
                trackItem.trackCount = itemList.size();
            }
        }
        return rssItemCount;
    }

    /**
     * Opens the unplayed-episodes screen, using the leanback action on TV. The flags clear any
     * existing task so the screen starts fresh, and setPackage restricts resolution to this app.
     * Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one PendingIntent
     * whose extras are replaced on each call.
     */
    PendingIntent getPendingIntent() {
        Context context = getApplicationContext();
        Intent intent;
        if (TvHelper.isTvUiMode(context)) {
            intent = new Intent("com.telvira.podcast.ACTION.VIEW_UNPLAYED.LEANBACK");
        } else {
            intent = new Intent("com.telvira.podcast.ACTION.VIEW_UNPLAYED");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getActivity(
                context, 0,
                PackageUtil.findActivityIntent(context, intent),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Shared settings for per-track notifications; auto-cancel removes a notification when it is
     * tapped.
     */
    private NotificationCompat.Builder getNotificationBuilder() {
        Context context = getApplicationContext();
        int notificationColor = ResourcesCompat.getColor(context.getResources(), R.color.notification_color, null);

        return new NotificationCompat.Builder(
                context,
                context.getString(R.string.content_update_notification_channel_id)
        )
                .setColor(notificationColor)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(getPendingIntent())
                ;
    }

    private void showSummaryNotification(final String updateTrackName, final int updateCount, final int rssUpdateCount) {
        if (updateCount == 0 || updateTrackName == null) {
            return;
        }
        // The summary line shows the total unplayed count from the database, not only the episodes
        // added by this run.
        final int count = DataBaseManager.getInstance().getUnPlayedRssItemCount();
        String bigContentTitle = getApplicationContext().getString(R.string.message_update_track_and_other_notification, updateTrackName, updateCount);
        String contentText = getApplicationContext().getString(R.string.message_unplayed_episode_notification, count);
        Notification notification = new NotificationCompat.Builder(
                getApplicationContext(),
                getApplicationContext().getString(R.string.content_update_notification_channel_id)
        )
                .setContentTitle("ContentUpdate")
                .setContentText(bigContentTitle)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setStyle(new NotificationCompat.InboxStyle()
                        .setBigContentTitle(bigContentTitle)
                        .addLine(bigContentTitle)
                        .setSummaryText(contentText))
                .setGroup(getNotificationGroupName(getApplicationContext()))
                .setGroupSummary(true)
                .setContentIntent(getPendingIntent())
                .build();
        NotificationManagerCompat.from(getApplicationContext())
                .notify(SUMMARY_ID, notification);
    }

    private void showNotification(TrackItem item, int newItemCount) {
        if (newItemCount > 0) {
            NotificationCompat.Builder builder = getNotificationBuilder();

            builder.setGroup(getNotificationGroupName(getApplicationContext()));
            builder.setContentTitle(item.trackName);
            builder.setContentText(getApplicationContext().getString(R.string.message_update_episode_count_notification, newItemCount));

            showNotification(item.trackId, builder, item.artworkThumbnailUrl);
        }
    }

    private void showNotification(String trackId, NotificationCompat.Builder builder, String iconUrl) {
        // Both preferences are checked again here, so per-track notifications stay off when either
        // is disabled.
        if (PreferenceConst.isContentUpdateEnable() && PreferenceConst.isContentNotificationEnable()) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());

            Bitmap icon = null;
            try {
                // Blocks until Glide decodes the artwork; a load failure leaves icon null.
                icon = GlideApp.with(getApplicationContext())
                        .asBitmap()
                        .load(iconUrl)
                        .submit()
                        .get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            // Falls back to the bundled logo so every notification has a large icon.
            if (icon == null) {
                // logo image
                icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_podcast_logo);
            }

            builder.setLargeIcon(icon);
            // Repeated runs replace the same track's notification because tag and id are stable
            // per subscription.
            notificationManagerCompat.notify(getNotificationGroupName(getApplicationContext()), getNotificationId(trackId), builder.build());
        }
    }

    public static String getNotificationGroupName(final Context context) {
        String result = context.getPackageName() + NOTIFICATION_GROUP;
        LogHelper.d(TAG, "getNotificationGroupName : %s %s", context.getPackageName(), NOTIFICATION_GROUP);
        return result;
    }

    /**
     * Performs a database lookup on every call, so the id follows the stored subscription id.
     */
    public static int getNotificationId(String trackId) {
        int id = DataBaseManager.getInstance().getSubscriptionId(trackId);
        return BASE_NOTIFICATION_ID + id;
    }

    /**
     * Creates the notification channel used by this worker if necessary.
     *
     * @param context the android context
     */
    public static void createNotificationChannel(final Context context) {
        // Notification channels exist only from API 26; older versions ignore the channel id
        // passed to builders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = context.getString(R.string.content_update_notification_channel_id);
            String chanelName = context.getString(R.string.content_update_notification_channel_name);

            String chanelDescription = context.getString(R.string.content_update_notification_channel_description);

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Created once only; an existing channel is left untouched, since an app cannot change
            // its settings after creation.
            if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, chanelName, NotificationManager.IMPORTANCE_DEFAULT);
                // Configure the notification channel.
                mChannel.enableLights(false);
                mChannel.enableVibration(false);
                // The channel is silent: no sound, vibration or lights.
                mChannel.setSound(null, null);
                // Lock screen shows the notification without its content.
                mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                mChannel.setDescription(chanelDescription);
                mChannel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(mChannel);

                LogHelper.d(TAG, "createNotificationChannel ......CHANNEL_ID : %s ,chanelName : %s ,chanelDescription: %s ", CHANNEL_ID, chanelName, chanelDescription);
            }
        }
    }

    public static void cancelAllNotification(final Context context) {
        // Cancels the notification of every track row in the database, then the summary; tracks no
        // longer stored keep theirs.
        List<TrackItem> trackItemList = DataBaseManager.getInstance().queryForList(TrackItem.class);
        for (TrackItem item : trackItemList) {
            cancelNotification(context, item.trackId);
        }
        NotificationManagerCompat.from(context).cancel(SUMMARY_ID);
    }

    public static void cancelNotification(final Context context, final String trackId) {
        LogHelper.d(TAG, "cancelNotification trackId : %s", trackId);
        // Track notifications are posted with the group name as tag
        NotificationManagerCompat.from(context).cancel(getNotificationGroupName(context), getNotificationId(trackId));
    }
}
