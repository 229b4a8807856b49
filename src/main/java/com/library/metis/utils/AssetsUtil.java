package com.library.metis.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.library.metis.log.LogHelper;

import java.io.InputStream;

public class AssetsUtil {

    public static final String TAG = "AssetsUtil";

    public static final String ASSETS_FILE_PATH = "file:///android_asset/";

    public static Bitmap getBitmapFromAssets(Context context, String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return null;
        }
        InputStream is = null;
        String path = fileUrl;
        Bitmap bitmap = null;
        try {
            if (fileUrl.contains(ASSETS_FILE_PATH)) {
                path = fileUrl.replaceAll(ASSETS_FILE_PATH, "");
            }
            is = context.getAssets().open(path);
            // decodeStream also returns null when the data is not a decodable image.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            LogHelper.e(TAG, e);
        } finally {
            IOUtils.closeQuietly(is);
        }
        return bitmap;
    }

    public static String getAssetsPath(String path) {
        return String.format("%s%s", ASSETS_FILE_PATH, path);
    }


    public static Drawable getDrawableFromAssets(Context context, String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return null;
        }
        InputStream is = null;
        String path = fileUrl;
        Drawable drawable = null;
        try {
            if (fileUrl.contains(ASSETS_FILE_PATH)) {
                path = fileUrl.replaceAll(ASSETS_FILE_PATH, "");
            }
            is = context.getAssets().open(path);
            drawable = Drawable.createFromStream(is, null);
        } catch (Exception e) {
            LogHelper.e(TAG, e);
        } finally {
            IOUtils.closeQuietly(is);
        }
        return drawable;
    }
}
