/*
 * Handles download-complete broadcasts by passing the finished download's id to a one-time
 * DownloadWorker enqueued through WorkManager. Boot-completed broadcasts fall into an empty
 * branch, and every broadcast is then logged with the application class name.
 */
package com.telvira.cast.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.library.metis.log.LogHelper;
import com.telvira.app.AppApplication;
import com.telvira.cast.job.DownloadWorker;

public class AppBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = "AppBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        String appClass = appContext.getClass().getName();
        boolean isAppApplication = (appContext instanceof AppApplication);

        String action = intent.getAction();
        if (TextUtils.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE, action)) {

            // A missing id extra yields 0, and that value is still passed on to the worker.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            WorkManager workManager = WorkManager.getInstance();
            Data.Builder builder = new Data.Builder();
            // The worker receives the id in its input data under the key "ID".
            builder.putLong("ID", downloadId);

            OneTimeWorkRequest.Builder workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class);
            workRequest.setInputData(builder.build());
            workManager.enqueue(workRequest.build());

        } else if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {

        }

        // Runs after either branch, so actions that are not handled are logged too.
        LogHelper.d(TAG, "appApplication :  %s ==> onReceive : %s ",
                appClass,
                (intent != null) ? intent.getAction() : "Intent is Null");
    }
}
