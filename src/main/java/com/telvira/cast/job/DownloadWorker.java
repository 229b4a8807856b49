package com.telvira.cast.job;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.library.metis.log.LogHelper;
import com.library.metis.utils.IOUtils;
import com.telvira.cast.db.DataBaseManager;

/**
 * Runs for each finished system download (see AppBroadcastReceiver, input "ID"). A download with
 * a download_item row gets its status stored, which removes the row once it succeeded or failed,
 * and a finished file is media-scanned so the downloaded files screen lists it.
 */
public class DownloadWorker extends Worker {
    final static String TAG = "DownloadWorker";

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        long id = getInputData().getLong("ID", 0);
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        // Downloads started elsewhere have no row and are left alone.
        if (dataBaseManager.getDownloadItem(id) == null) {
            return Result.success();
        }

        // A download the user cancelled has no DownloadManager row any more and counts as failed.
        int status = DownloadManager.STATUS_FAILED;
        String localUri = null;
        DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        } finally {
            IOUtils.closeQuietly(cursor);
        }

        dataBaseManager.updateDownLoadStatus(id, status);
        LogHelper.d(TAG, "download %s ==> status : %s , uri : %s", id, status, localUri);

        if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
            IOUtils.scanFile(Uri.parse(localUri).getPath());
        }
        return Result.success();
    }
}
