/*
 * A Glide bitmap transformation that paints a black canvas of the requested size, center-crops the
 * source image into its top-right quarter and draws the gradient overlay drawable over that
 * quarter. equals, hashCode and the disk cache key depend only on the overlay resource, which is
 * the same for every instance. Glide therefore treats all instances as one transformation when
 * caching.
 */
package com.telvira.app.tv.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.telvira.app.R;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class ResourceOverlayTransformation extends BitmapTransformation {
    final int overlayImageRes = R.drawable.bkgrd_gradient_overlay;
    final int overlayColorRes = R.color.tv_default_background;

    private static final String ID = "jp.wasabeef.glide.transformations.ResourceOverlayTransformation";

    final Paint background = new Paint();
    private final Drawable overlay;
    private final boolean rtl;

    public ResourceOverlayTransformation(Context context) {
       overlay = ResourcesCompat.getDrawable(context.getResources(),overlayImageRes, context.getTheme());
        background.setColor(ResourcesCompat.getColor(context.getResources(),overlayColorRes, context.getTheme()));
        rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap bitmapPart = Bitmap.createBitmap(outWidth,outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new  Canvas(bitmapPart);
        canvas.drawColor(Color.BLACK);
        Rect src = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());

        // the image is drawn into the top right quarter
        Rect dst = new Rect(outWidth/2,0,outWidth,outHeight/2);
        canvas.drawBitmap(bitmap, centerCropRect(dst,src), dst,null);
        if (overlay != null) {
            // The overlay gets the same bounds as the image, so its gradient lines up with the
            // cropped picture.
            overlay.setBounds(dst);
            overlay.draw(canvas);
        }
        return bitmapPart;
    }

    /**
     * Shrinks src in place to the centered region with dst's aspect ratio and returns it. For
     * example, dst 960x540 and src 1000x1000 give a scale of max(0.96, 0.54) = 0.96. That yields a
     * 1000x562 region offset 219 from the top, so src becomes (0, 219, 1000, 781).
     */
    Rect centerCropRect(Rect dst, Rect src) {
        double dst_rat = Math.max(dst.width()/(double)src.width(), dst.height()/(double)src.height());
        int width = (int) (dst.width()/ dst_rat);
        int bottom = (int) (dst.height()/ dst_rat);
        src.offset((src.width()-width)/2, (src.height()-bottom)/2);
        src.right = src.left+width;
        src.bottom = src.top+bottom;
        return src;
    }

    @Override
    public int hashCode() {
        return 1966129766;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key combines ID with the overlay resource id, the same value that equals compares.
        messageDigest.update((ID + overlayImageRes).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (obj instanceof ResourceOverlayTransformation) {
            ResourceOverlayTransformation transformation = (ResourceOverlayTransformation) obj;
            equal = overlayImageRes == transformation.overlayImageRes;
        } else {
            equal = false;
        }

        return equal;
    }

}
