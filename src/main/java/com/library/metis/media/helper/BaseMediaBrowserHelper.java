/*
 * Base for browse-tree helpers tied to a BasePlayerService. It builds browsable and playable
 * MediaItem entries and leaves loading children, playing by media id or search, and custom actions
 * to subclasses. Both item builders set an icon uri and pass through setIconBitmap, which also
 * decodes a bitmap when the uri uses the content scheme. Strings, icon uris and the content
 * resolver are read through the service, so the constructor's argument must be non-null before any
 * item is built.
 */
package com.library.metis.media.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import com.library.metis.log.LogHelper;
import com.library.metis.media.service.BasePlayerService;
import com.library.metis.utils.BitmapUtil;

import java.util.List;

public abstract class BaseMediaBrowserHelper {
    public static final String TAG = "BaseMediaBrowserHelper";

    /**
     * Reports a search match by its queue id, or a message when nothing matched.
     */
    public interface SearchCallback {
        void onSearchPlay(long queueId);

        void onNoResult(String message);
    }


    protected BasePlayerService mBasePlayerService;

    public BaseMediaBrowserHelper(BasePlayerService _service) {
        mBasePlayerService = _service;
    }


    protected Uri getIcon(int resId) {
        Uri uri = BitmapUtil.getResourceImageUri(mBasePlayerService, resId);

        LogHelper.d(TAG, "getIcon uri :  %s", uri.toString());

        return uri;
    }

    protected String getString(int resId, Object... formatArgs) {
        return mBasePlayerService.getString(resId, formatArgs);
    }

    protected MediaBrowserCompat.MediaItem getBrowsAbleMediaItem(String category, String mediaId, Uri icon, String title, String subtitle) {

        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();

        if (category != null) {

            builder.setMediaId(MediaIDHelper.createBrowseCategoryMediaID(category, mediaId));
        } else {
            builder.setMediaId(mediaId);
        }

        builder.setTitle(title);

        if (icon != null) {
            builder.setIconUri(icon);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            builder.setSubtitle(subtitle);
        }

        // A null icon also reaches setIconBitmap; there getScheme throws on the null uri, the
        // exception is caught, and the item is built with no icon.
        setIconBitmap(builder, icon);

        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    protected MediaBrowserCompat.MediaItem getPlayableMediaItem(String category, String mediaId, String title, String subTitle, Uri iconUri) {

        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(MediaIDHelper.createMediaID(mediaId, category))
                .setTitle(title)
                .setSubtitle(subTitle)
                .setIconUri(iconUri);

        setIconBitmap(builder, iconUri);

        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    void setIconBitmap(MediaDescriptionCompat.Builder builder, Uri uri) {
        try {
            // The uri is set before decoding, so it stays on the builder even if opening or
            // decoding the file fails.
            builder.setIconUri(uri);
            if ("content".equals(uri.getScheme())) {
                // try-with-resources closes the descriptor after decoding; if the data cannot be
                // decoded, decodeFileDescriptor returns null and the icon bitmap stays null.
                try (ParcelFileDescriptor fd = mBasePlayerService.getContentResolver().openFileDescriptor(uri, "r")) {
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, null);
                    builder.setIconBitmap(bitmap);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public abstract void onLoadChildren(@NonNull String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result);

    public abstract void onPlayFromMediaId(String mediaId, Bundle extras);

    public abstract void onCustomAction(String action, Bundle extras);

    public abstract void onPlayFromSearch(final String query, final Bundle extras, SearchCallback searchCallback);
}
