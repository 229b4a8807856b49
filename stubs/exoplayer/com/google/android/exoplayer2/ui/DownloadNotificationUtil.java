// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ui.DownloadNotificationUtil (not served here): the
// progress, completed and failed notifications of a download service.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.DownloadManager;

public final class DownloadNotificationUtil {

    private DownloadNotificationUtil() {
    }

    /** One notification for all running tasks; the progress is the mean of the known percentages. */
    public static Notification buildProgressNotification(Context context, int smallIcon, String channelId,
                                                         PendingIntent contentIntent, String message,
                                                         DownloadManager.TaskState[] taskStates) {
        float totalPercentage = 0;
        int known = 0;
        boolean downloading = false;
        for (DownloadManager.TaskState taskState : taskStates) {
            if (taskState.action.isRemoveAction || taskState.state != DownloadManager.TaskState.STATE_STARTED) {
                continue;
            }
            downloading = true;
            if (taskState.downloadPercentage >= 0) {
                totalPercentage += taskState.downloadPercentage;
                known++;
            }
        }
        // The titles are fixed English text, where the library uses localised string resources;
        // when no task is started at all, the title is still Removing.
        NotificationCompat.Builder builder = builder(context, smallIcon, channelId, contentIntent, message,
                downloading ? "Downloading" : "Removing");
        // The mean divides only by tasks whose percentage is known, whereas the library divides by
        // all the download tasks it counts.
        builder.setProgress(100, known == 0 ? 0 : (int) (totalPercentage / known), downloading && known == 0);
        builder.setOngoing(true).setShowWhen(false);
        return builder.build();
    }

    public static Notification buildDownloadCompletedNotification(Context context, int smallIcon, String channelId,
                                                                  PendingIntent contentIntent, String message) {
        return builder(context, smallIcon, channelId, contentIntent, message, "Download completed").build();
    }

    public static Notification buildDownloadFailedNotification(Context context, int smallIcon, String channelId,
                                                               PendingIntent contentIntent, String message) {
        return builder(context, smallIcon, channelId, contentIntent, message, "Download failed").build();
    }

    private static NotificationCompat.Builder builder(Context context, int smallIcon, String channelId,
                                                      PendingIntent contentIntent, String message, String title) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent);
    }
}
