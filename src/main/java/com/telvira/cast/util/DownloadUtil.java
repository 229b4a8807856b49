/*
 * Downloads episodes through the platform DownloadManager into the public podcasts directory, and
 * removes downloaded or media-store files. doDownload and deleteDownloadFile first check the
 * storage permission from Manifest.getStoragePermission; if it is missing, they ask for it through
 * EasyPermissions and do nothing else. A started download is recorded in the database with its
 * DownloadManager id and a running status. A single file is deleted after a confirm dialog; a
 * batch is removed from the media store, followed by direct deletion of files whose rows remain.
 */
package com.telvira.cast.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.library.metis.log.LogHelper;
import com.library.metis.ui.util.MessageUtil;
import com.library.metis.utils.IOUtils;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.cast.Manifest;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.DownloadItem;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class DownloadUtil {

    public static final String TAG = "DownloadUtil";

    public static boolean checkDownloadPermission(Context context) {
        return  EasyPermissions.hasPermissions(context , Manifest.getStoragePermission());
    }

    /**
     * Shows a toast and asks for the storage permission with request code
     * RC_WRITE_EXTERNAL_STORAGE; any exception from the request is swallowed, so the caller is not
     * told it failed.
     */
    public static void requestDownloadPermission(Activity activity) {
        if(activity !=  null) {
            try {

                MessageUtil.showToast(activity, "Permission Required : WRITE_EXTERNAL_STORAGE");
                EasyPermissions.requestPermissions(activity, "Permission Required", Manifest.RC_WRITE_EXTERNAL_STORAGE, Manifest.getStoragePermission());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies episode fields from the feed item and album fields from the track into a new
     * DownloadItem, then starts it through the overload below.
     */
    public static int doDownload(Activity activity , TrackItem item , RssItem rssItem) {
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.trackId = rssItem.trackId ;
        downloadItem.guid = rssItem.guid ;
        downloadItem.title = rssItem.title  ;
        downloadItem.filePath = rssItem.filePath ;
        downloadItem.duration = rssItem.duration ;
        downloadItem.type = rssItem.type  ;

        downloadItem.artistName = item.artistName ;
        downloadItem.collectionName = item.collectionName ;
        downloadItem.artworkUrl = item.artworkUrl ;
        return doDownload(activity , downloadItem);
    }

    /**
     * Returns the DownloadManager id cast to int. It returns -1 when the permission is missing, in
     * which case a permission request is made instead, or when any step throws.
     */
    public static int doDownload(Activity activity , DownloadItem downloadItem) {

        int downloadId = -1;

        if(EasyPermissions.hasPermissions(activity , Manifest.getStoragePermission())) {
            try {
                File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS);
                if (null == downloadDirectory || !downloadDirectory.exists()) {
                    downloadDirectory.mkdirs();
                }
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                String fileUrl = downloadItem.filePath;

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
                request.addRequestHeader("User-Agent" , "Podcast/1150.47 CFNetwork/811.5.4 Darwin/16.6.0");
                request.setTitle(downloadItem.collectionName);
                request.setDescription(downloadItem.title);
                // The file name comes from PlayUtil.getLocalFileName for the URL and is placed
                // under the public podcasts directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PODCASTS, PlayUtil.getLocalFileName(fileUrl));

                // Both Wi-Fi and mobile data are allowed, and a notification stays visible while
                // the download runs.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

                // The id is set on the item and the database record is written only after enqueue
                // returns, marked running and stamped with the current time.
                downloadId = (int)downloadManager.enqueue(request);
                downloadItem.id = downloadId ;
                downloadItem.addDate =  System.currentTimeMillis()  ;
                downloadItem.downloadStatus =  DownloadManager.STATUS_RUNNING ;
                DataBaseManager.getInstance().insert(downloadItem);

                Toast.makeText(activity, "Start DownLoad File :" + downloadItem.title, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(activity, "download directory create fail.\n please check your Devices... ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                // On any exception the method reports -1 to the caller.
                downloadId = -1;
            }

        }else{
            requestDownloadPermission(activity);
        }

        return downloadId ;

    }


    /**
     * Deletes only after the user confirms with the positive button; on success it shows the
     * quantity string for one track. Without permission it asks for it instead.
     */
    public static void deleteDownloadFile(Activity activity, String filePath) {
        if(EasyPermissions.hasPermissions(activity , Manifest.getStoragePermission())) {

            MessageUtil.showConfirmDialog(activity, new MessageUtil.MessageCallback() {
                @Override
                public void onDialogResult(int witch) {

                    if( witch ==  DialogInterface.BUTTON_POSITIVE){
                        if(deleteFile(filePath)) {
                            String message = StringUtil.makeQuantityString(activity, R.plurals.NNNtracksdeleted, 1);
                            MessageUtil.showToast(activity, message);
                        }else{
                            MessageUtil.showToast(activity, R.string.message_file_delete_fail);
                        }
                    }
                }
            }, R.string.confirm_file_delete);
        }else{
            requestDownloadPermission(activity);
        }
    }

    /**
     * Returns true only if the file existed and was deleted. A media scan of the path is requested
     * after a successful delete and also when the file is already missing; a failed delete returns
     * false without a scan.
     */
    public static boolean deleteFile(String filePath) {


        File file = new File(filePath);

        if(file.exists()){

            if (file.delete()) {
                LogHelper.d(TAG, "deleteFile OK path : %s " , filePath );
                IOUtils.scanFile(filePath);
                return true;
            }else{
                LogHelper.d(TAG, "deleteFile Fail  path :%s " ,filePath );
                return false ;
            }
        } else {
            LogHelper.d(TAG, "File Not Found  path : %s " , filePath );
            IOUtils.scanFile(filePath);
            // DB에서 지워야 하지 않나?
            return false;
        }
    }

    /**
     * sourceType 1 selects the audio media-store table, and any other value selects the video
     * table. The ids are joined into one IN clause, e.g. {4, 9} becomes _id IN (4,9), and the same
     * clause is used for both the delete and the follow-up query.
     */
    public static void deleteTracks(Context context, int sourceType , long[] list) {

        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
        };



        Uri contentUri = null ;

        if(sourceType == 1) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }else{
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        StringBuilder where = new StringBuilder();
        where.append(MediaStore.MediaColumns._ID + " IN (");
        for (int i = 0; i <list.length; i++) {
            where.append(list[i]);
            if (i < list.length - 1) {
                where.append(",");
            }
        }
        where.append(")");

        // Step 1: Remove the selected tracks from the media store
        int retVal = context.getContentResolver().delete(contentUri, where.toString(), null);

        LogHelper.d(TAG, "File Delete on DB :%s" , retVal);

        Cursor c = context.getContentResolver().query(contentUri, projection, where.toString(), null, null);
        if (c != null) {
            // Step 2: Delete the files of any rows still returned
            c.moveToFirst();
            while (! c.isAfterLast()) {
                String name = c.getString(1); // column 1 has the data,
                File f = new File(name);
                try {
                    if (!f.delete()) {
                        Log.e(TAG, "Failed to delete file " + name);
                    }
                    // The cursor is advanced in both the normal path and the SecurityException
                    // path; without that, the loop would never reach the end.
                    c.moveToNext();
                } catch (SecurityException ex) {
                    LogHelper.e(TAG , ex);
                    c.moveToNext();
                } // catch
            } // while
            c.close();
        } // if



        // The toast counts the ids that were requested, not retVal, the number of rows the delete
        // reported.
        MessageUtil.showToast(context, StringUtil.makeQuantityString(context, R.plurals.NNNtracksdeleted, list.length));
        // Notify observers of the media provider about the change
        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
    }

}
