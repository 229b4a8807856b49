/*
 * Static helpers that classify a path string as a local audio or video file and look up a video's
 * MediaStore id and thumbnail, either as a file path or as a bitmap.
 * getVideoThumbnailPath(Context, String) chains two queries: the file path gives a video id, and
 * that id gives a thumbnail path.
 */
package com.library.metis.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.library.metis.database.BaseSQLiteOpenHelper;
import com.library.metis.utils.IOUtils;

public class MediaFileUtil {

    public static boolean isLocalFile(String trackUrl) {
        return trackUrl != null && !trackUrl.startsWith("http") && !trackUrl.startsWith("https") && (trackUrl.startsWith("/") || trackUrl.startsWith("file://") || trackUrl.startsWith("content://"));
    }

    public static boolean isLocalAudioFile(String url)
    {
        // The extension check is case-sensitive, so "/sdcard/A.MP3" is not counted as audio.
        return MediaFileUtil.isLocalFile(url) && url.endsWith(".mp3");
    }

    public static boolean isLocalVideoFile(String url)
    {
        return MediaFileUtil.isLocalFile(url) && url.endsWith(".mp4");
    }

    /*
     * MINI_KIND: 512 x 384, 1
     * MICRO_KIND: 96 x 96, 3
     */
    public static Bitmap getVideoThumbnailImage(Context context, long videoId) {

        ContentResolver crThumb = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the thumbnail without downscaling.
        options.inSampleSize = 1;

        return MediaStore.Video.Thumbnails.getThumbnail(crThumb, videoId, MediaStore.Video.Thumbnails.MICRO_KIND, options);
    }

    public static int getVideoId(Context context, String path)
    {
        ContentResolver crThumb = context.getContentResolver();
        String[] proj = {MediaStore.Video.Media._ID};

        // Matches the row whose DATA column equals the path exactly and reads its first column;
        // the cursor is closed before returning, and -1 means no value was found.
        Cursor c = crThumb.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media.DATA + "=?", new String[] { path }, null);
        Object id = BaseSQLiteOpenHelper.getCursorValue(c, 0);
        IOUtils.closeQuietly(c);

        return id != null ? (int)id : -1;
    }

    public static String getVideoThumbnailPath(Context context, String path)
    {
        long id = getVideoId(context, path);

        // Ids of 0 or below, including the -1 for no match, return null without a second query.
        return id > 0 ? getVideoThumbnailPath(context, id) : null;
    }

    public static String getVideoThumbnailPath(Context context, long videoId)
    {
        String path = null;

        if(videoId > 0)
        {
            ContentResolver crThumb = context.getContentResolver();
            String[] proj = {MediaStore.Video.Thumbnails.DATA};

            Cursor c = crThumb.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[] { String.valueOf(videoId) }, null);
            Object value = BaseSQLiteOpenHelper.getCursorValue(c, 0);
            IOUtils.closeQuietly(c);

            path = value != null ? (String) value : null ;
        }

        return path;
    }
}
