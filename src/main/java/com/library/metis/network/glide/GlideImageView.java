/*
 * Glide-backed NetworkImageView whose doDownload builds a request for any model, picks a transform
 * from the view mode and loads it through GlideDownloader with the stored default and fail images.
 * With a palette callback, a custom target reports the drawable to the image callback and
 * generates a palette asynchronously for bitmap drawables, showing the image only after the
 * palette callback ran. With only an image callback, the target reports the drawable and then
 * shows it at once, and with neither the request goes straight into this view.
 */
package com.library.metis.network.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.library.metis.network.NetworkImageView;
import com.library.metis.utils.DisplayUtil;

public class GlideImageView extends NetworkImageView {

    PaletteCallback mPaletteCallback;
    ImageCallback mImageCallback;

    public interface ImageCallback {
        void onImageReady(Drawable resource);
    }

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPaletteCallback(PaletteCallback callback) {
        this.mPaletteCallback = callback;
    }

    public void setImageCallback(ImageCallback callback) {
        this.mImageCallback = callback;
    }

    @Override
    protected <T> void doDownload(T model){
        GlideRequest<Drawable> request = GlideApp.with(this).load(model);
        RequestOptions options = new RequestOptions();
        if(mViewMode == ViewMode.ROUNDED){
            // ROUNDED uses a 5 dp corner radius converted to pixels for this view's context.
            int pixel = DisplayUtil.dipToPixel(getContext(),5.0F);
            options.transform(new RoundedCorners(pixel));
        } else if(mViewMode == ViewMode.CIRCLE) {
            options.circleCrop();
        } else {
            // NORMAL removes all transforms, including the one Glide would otherwise derive from
            // the ImageView's scale type.
            options.dontTransform();
        }
        DrawableImageViewTarget target = null;
        if (mPaletteCallback != null) {
            target = new DrawableImageViewTarget(this) {
                @Override
                public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The image callback fires before the palette is generated and before the
                    // image is displayed.
                    if (mImageCallback != null) {
                        mImageCallback.onImageReady(resource);
                    }

                    // Drawables that are not BitmapDrawable skip the palette step and its callback
                    // and are displayed immediately.
                    if (resource instanceof BitmapDrawable) {
                        final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        // When the bitmap is null, neither the palette callback nor the display
                        // step runs.
                        if (bitmap != null) {
                            // the image is shown only after the palette has been generated
                            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    // onGenerated is delivered on the main thread, and the palette
                                    // callback runs before onResult sets the image on this view.
                                    mPaletteCallback.onPaletteGenerated(palette);
                                    onResult(resource, transition);
                                }
                            });
                        }
                    } else {
                        super.onResourceReady(resource, transition);
                    }
                }

                // This helper exists because super inside the anonymous PaletteAsyncListener would
                // refer to the listener, so the target's own onResourceReady is reached through
                // this method.
                void onResult(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                }
            };

        } else if (mImageCallback != null) {
            target = new DrawableImageViewTarget(this) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (mImageCallback != null) {
                        mImageCallback.onImageReady(resource);
                    }
                    super.onResourceReady(resource, transition);
                }

                void onResult(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                }
            };
        }
        // Unset resource ids are 0, which equals GlideDownloader.UNDEFINED while that field keeps
        // its default, so no placeholder or error image is added.
        if (target != null) {
            GlideDownloader.download(request, target, mDefaultResId, mFailResId, options);
        } else {
            GlideDownloader.download(request, this, mDefaultResId, mFailResId, options);
        }
    }

    public interface PaletteCallback {
        void onPaletteGenerated(Palette pallet);
    }
}
