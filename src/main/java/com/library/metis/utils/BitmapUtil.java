/*
 * Static image helpers: one builds an android.resource Uri for a drawable from its package, type
 * and entry names, and one scales a bitmap to a fixed size.
 */
package com.library.metis.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

public class BitmapUtil {

    /**
     * Uri of a drawable resource, for example android.resource://com.telvira.app/drawable/auto_ic_list.
     */
    public static Uri getResourceImageUri(Context context, int drawableResId) {
        // The names are looked up through Resources, so an id that does not exist throws
        // Resources.NotFoundException.
        Resources resources = context.getResources();
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(drawableResId))
                .appendPath(resources.getResourceTypeName(drawableResId))
                .appendPath(resources.getResourceEntryName(drawableResId))
                .build();
    }

    /**
     * A copy of src scaled to exactly width x height, filtered.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        // The aspect ratio is not kept: a 200x100 source scaled to 50x50 comes out squashed
        // horizontally.
        return Bitmap.createScaledBitmap(src, width, height, true);
    }
}
