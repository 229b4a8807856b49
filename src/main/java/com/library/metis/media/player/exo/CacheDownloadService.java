/*
 * Runs the download tasks of the DownloadManager shared through ExoHelper as a foreground service,
 * showing progress for all tasks in one foreground notification. It also posts a separate
 * completed or failed notification for each task. DownloadTracker starts it with download and
 * remove actions.
 */
package com.library.metis.media.player.exo;

import android.app.Notification;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationUtil;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.library.metis.log.LogHelper;
import com.library.metis.media.R;

public class CacheDownloadService extends DownloadService {
    private final static String TAG = "DownloadService";

    /**
     * JOB_ID names the job PlatformScheduler schedules; notification id 1 is taken by the
     * foreground progress notification.
     */
    private static final int JOB_ID = 1;
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    private static final String CHANNEL_ID = "download_channel";

    public CacheDownloadService() {
        super(FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID,
                R.string.exo_download_notification_channel_name);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        LogHelper.d(TAG, "getDownloadManager");
        return ExoHelper.getHelper().getDownloadManager();
    }
    @Override
    protected Scheduler getScheduler() {
        LogHelper.d(TAG, "getScheduler");
        // PlatformScheduler needs API 21 or later; below that no scheduler is returned, so nothing
        // restarts the service later.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    protected Notification getForegroundNotification(DownloadManager.TaskState[] taskStates) {
        LogHelper.d(TAG, "getForegroundNotification");
        // The content intent and message are null, so the notification shows only icon and
        // progress for the given task states.
        return DownloadNotificationUtil.buildProgressNotification(
                this,
                R.drawable.exo_controls_play,
                CHANNEL_ID,
                null,
                null,
                taskStates);
    }

    @Override
    protected void onTaskStateChanged(DownloadManager.TaskState taskState) {

        LogHelper.d(TAG, "onTaskStateChanged........................");
        // Removal tasks produce no per-task notification.
        if (taskState.action.isRemoveAction) {
            return;
        }
        Notification notification = null;
        if (taskState.state == DownloadManager.TaskState.STATE_COMPLETED) {
            notification =
                    DownloadNotificationUtil.buildDownloadCompletedNotification(
                            this,
                            R.drawable.exo_controls_play,
                            CHANNEL_ID,
                            null,
                            Util.fromUtf8Bytes(taskState.action.data));
        } else if (taskState.state == DownloadManager.TaskState.STATE_FAILED) {
            notification =
                    DownloadNotificationUtil.buildDownloadFailedNotification(
                            this,
                            R.drawable.exo_controls_play,
                            CHANNEL_ID,
                            null,
                            Util.fromUtf8Bytes(taskState.action.data));
        }
        // Offsetting by 2 keeps per-task ids off the foreground id 1, e.g. taskId 0 maps to id 2.
        // For states other than completed or failed, notification stays null, and passing null
        // clears any notification under that id.
        int i = taskState.taskId + 2;
        NotificationUtil.setNotification(this, i, notification);
    }
}
