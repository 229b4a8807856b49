// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.util.NotificationUtil (not served here).
package com.google.android.exoplayer2.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationUtil {

    private NotificationUtil() {
    }

    /** Creates a low-importance channel on API 26+, where channels exist. */
    public static void createNotificationChannel(Context context, String id, int nameResourceId) {
        if (Util.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(id, context.getString(nameResourceId),
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Posts the notification under the id, or cancels that id when it is null. */
    public static void setNotification(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null) {
            manager.notify(id, notification);
        } else {
            manager.cancel(id);
        }
    }
}
