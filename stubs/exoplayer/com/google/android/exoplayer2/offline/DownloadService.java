// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.DownloadService (not served here): a service
// that hands the actions it is started with to its DownloadManager, stays in the foreground with a progress
// notification while tasks run, reports each task state to the subclass, and stops itself once the manager is idle.
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.util.NotificationUtil;

import java.io.IOException;

public abstract class DownloadService extends Service {
    public static final String ACTION_ADD = "com.google.android.exoplayer.downloadService.action.ADD";
    public static final String KEY_DOWNLOAD_ACTION = "download_action";
    public static final String KEY_FOREGROUND = "foreground";
    public static final long DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL = 1000;
    private static final String TAG = "DownloadService";

    private final int foregroundNotificationId;
    private final long foregroundNotificationUpdateInterval;
    private final String channelId;
    private final int channelName;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updateForegroundNotification = new Runnable() {
        @Override
        public void run() {
            startForeground(foregroundNotificationId, getForegroundNotification(downloadManager.getAllTaskStates()));
            handler.postDelayed(this, foregroundNotificationUpdateInterval);
        }
    };
    private DownloadManager downloadManager;
    private DownloadManager.Listener downloadManagerListener;
    private boolean foreground;

    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval, String channelId,
                              int channelName) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.foregroundNotificationUpdateInterval = foregroundNotificationUpdateInterval;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public static Intent buildAddActionIntent(Context context, Class<? extends DownloadService> clazz,
                                              DownloadAction downloadAction, boolean foreground) {
        return new Intent(context, clazz)
                .setAction(ACTION_ADD)
                .putExtra(KEY_DOWNLOAD_ACTION, downloadAction.toByteArray())
                .putExtra(KEY_FOREGROUND, foreground);
    }

    public static void startWithAction(Context context, Class<? extends DownloadService> clazz,
                                       DownloadAction downloadAction, boolean foreground) {
        Intent intent = buildAddActionIntent(context, clazz, downloadAction, foreground);
        if (foreground) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        if (channelId != null) {
            NotificationUtil.createNotificationChannel(this, channelId, channelName);
        }
        downloadManager = getDownloadManager();
        downloadManagerListener = new DownloadManager.Listener() {
            @Override
            public void onInitialized(DownloadManager manager) {
            }

            @Override
            public void onTaskStateChanged(DownloadManager manager, DownloadManager.TaskState taskState) {
                DownloadService.this.onTaskStateChanged(taskState);
                if (taskState.state == DownloadManager.TaskState.STATE_STARTED && !foreground) {
                    foreground = true;
                    updateForegroundNotification.run();
                }
            }

            @Override
            public void onIdle(DownloadManager manager) {
                stop();
            }
        };
        downloadManager.addListener(downloadManagerListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only ACTION_ADD is handled here, and its KEY_FOREGROUND extra is never read. The service
        // enters the foreground only once a task reaches STATE_STARTED. ExoPlayer's service also
        // handles actions such as ACTION_INIT, and it shows its notification as soon as it is
        // started with that extra.
        if (intent != null && ACTION_ADD.equals(intent.getAction())) {
            byte[] actionData = intent.getByteArrayExtra(KEY_DOWNLOAD_ACTION);
            try {
                downloadManager.handleAction(actionData);
            } catch (IOException e) {
                Log.e(TAG, "Failed to handle ADD action", e);
            }
        }
        if (downloadManager.isIdle()) {
            stop();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(updateForegroundNotification);
        downloadManager.removeListener(downloadManagerListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract DownloadManager getDownloadManager();

    /** Not consulted by this stand-in, which resumes nothing later. */
    protected abstract Scheduler getScheduler();

    protected abstract Notification getForegroundNotification(DownloadManager.TaskState[] taskStates);

    protected void onTaskStateChanged(DownloadManager.TaskState taskState) {
    }

    private void stop() {
        handler.removeCallbacks(updateForegroundNotification);
        if (foreground) {
            foreground = false;
            stopForeground(true);
        }
        stopSelf();
    }
}
