/*
 * Drives the leanback window background for an activity. loadUrlInset fades the current background
 * down while an image downloads at screen size through ResourceOverlayTransformation. The download
 * callback then shows the bitmap or falls back to the default background color. The fade is a
 * handler-posted loop that shares alpha and fadeDrawable with the callback, which clears
 * fadeDrawable to stop it.
 */
package com.telvira.app.tv.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;

import com.bumptech.glide.load.MultiTransformation;
import com.library.metis.network.glide.GlideDownloader;
import com.library.metis.network.glide.GlideOptions;
import com.telvira.app.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.MaskTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BackgroundHelper {
    public static final String TAG = "BackgroundHelper";
    private final int fullHeight;
    private final int fullWidth;
    private final int insetHeight;
    private final int insetWidth;
    private Activity activity;

    BackgroundManager backgroundManager;

    private int alpha = 255;
    private Drawable fadeDrawable;
    private boolean alreadyDetached = false;

    final MultiTransformation multiTransformation = new MultiTransformation<>(new BlurTransformation(25),
            new MaskTransformation(R.drawable.bkgrd_gradient_overlay),
            new RoundedCornersTransformation(128, 0, RoundedCornersTransformation.CornerType.BOTTOM));


    /**
     * Results that arrive after the activity is gone or finishing are dropped, so the background
     * of a closing window is not touched.
     */
    final GlideDownloader.GlideResultCallBack callback = new GlideDownloader.GlideResultCallBack() {
        @Override
        public void onResult(boolean success, Bitmap bitmap) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (success) {
                backgroundManager.setBitmap(bitmap);
                // Clearing fadeDrawable ends the fade loop at its next step and lets the next load
                // fade the new drawable.
                fadeDrawable = null;
            }
            else
            {
                restBackground();

            }
        }
    };


    public BackgroundHelper(Activity activity) {
        this.activity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        fullHeight = metrics.heightPixels;
        fullWidth = metrics.widthPixels;
        insetHeight = fullHeight /2;
        insetWidth = insetHeight;
        backgroundManager= BackgroundManager.getInstance(activity);
        // BackgroundManager keeps one instance per activity, so it is attached to the window only
        // if that has not been done yet.
        if (!backgroundManager.isAttached()) {
            backgroundManager.attach(activity.getWindow());
        }
        maskTransformation = new ResourceOverlayTransformation(activity);
    }

    public void restBackground() {
        backgroundManager.setColor(ContextCompat.getColor(activity, R.color.tv_default_background));
    }

    final ResourceOverlayTransformation maskTransformation;
    public void loadUrlInset(String url) {
        Drawable drawable = backgroundManager.getDrawable();
        // A fade starts only for a drawable that is not already fading. Any pending fade step is
        // removed first so only one loop runs, and it begins 200 ms later from full opacity.
        if (drawable != null && fadeDrawable != drawable) {
            fadeDrawable = drawable;
            alpha = 255;
            handler.removeCallbacks(fadeRunnable);
            handler.postDelayed(fadeRunnable, 200);
        }
        GlideOptions options = GlideOptions.bitmapTransform(maskTransformation);
        GlideDownloader.downloadImage(activity, url, fullWidth, fullHeight, callback,options);
    }

    private Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each step lowers alpha by 4 and reposts with no delay; from 255 this takes 32 steps
            // and stops at 127.
            if (fadeDrawable != null && alpha > 128) {
                alpha-=4;
                fadeDrawable.setAlpha(alpha);
                handler.post(this);
            }

        }
    };
    private final Handler handler = new Handler();

}
