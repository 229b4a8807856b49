package com.library.metis.network.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Static helpers that build Glide requests and add placeholder, error image and options only
 * when they are given.
 */
public class GlideDownloader {

    /**
     * Not final, so it is 0 unless reassigned. A resource id equal to it counts as not set in
     * every overload, and reassigning it changes that for all of them.
     */
    public static int UNDEFINED;

    public static <T> void download(ImageView imageView, T model) {
        download(imageView, model, UNDEFINED, UNDEFINED, new RequestOptions());
    }

    public static <T> void download(ImageView imageView, T model, RequestOptions requestOptions) {
        download(imageView, model, UNDEFINED, UNDEFINED, requestOptions);
    }

    public static <T> void download(ImageView imageView, T model, int defaultImageRes) {
        download(imageView, model, defaultImageRes, UNDEFINED, new RequestOptions());
    }

    public static <T> void download(ImageView imageView, T model, int defaultImageRes, int failImageRes) {
        download(imageView, model, defaultImageRes, failImageRes, new RequestOptions());
    }

    /**
     * Building the request from the view ties it to the view's lifecycle and makes Glide cancel an
     * earlier load into the same view.
     */
    public static <T> void download(ImageView imageView, T model, int defaultImageRes, int failImageRes, RequestOptions requestOptions) {
        GlideRequest<Drawable> request = GlideApp.with(imageView).load(model);
        download(request, imageView, defaultImageRes, failImageRes, requestOptions);
    }

    /**
     * glide bitmap result callback
     *
     * @param imageView
     * @param model
     * @param callBack
     * @param <T>
     */
    public static <T> void download(ImageView imageView, T model, GlideResultCallBack callBack) {
        // Null options mean nothing is applied, because the final download methods skip apply on
        // null.
        download(imageView, model, UNDEFINED, UNDEFINED, null, callBack);
    }

    /**
     * glide bitmap result callback
     *
     * @param imageView
     * @param model
     * @param defaultImageRes
     * @param callBack
     * @param <T>
     */
    public static <T> void download(ImageView imageView, T model, int defaultImageRes, GlideResultCallBack callBack) {
        download(imageView, model, defaultImageRes, UNDEFINED, null, callBack);
    }

    /**
     * glide bitmap result callback
     *
     * @param imageView
     * @param model
     * @param defaultImageRes
     * @param failImageRes
     * @param callBack
     * @param <T>
     */
    public static <T> void download(ImageView imageView, T model, int defaultImageRes, int failImageRes, GlideResultCallBack callBack) {
        download(imageView, model, defaultImageRes, failImageRes, null, callBack);
    }

    /**
     * glide bitmap result callback
     *
     * @param imageView
     * @param model
     * @param defaultImageRes
     * @param failImageRes
     * @param requestOptions
     * @param callBack
     * @param <T>
     */
    public static <T> void download(ImageView imageView, T model, int defaultImageRes, int failImageRes, RequestOptions requestOptions, GlideResultCallBack callBack) {
        // With no callback the drawable loads straight into the view. Otherwise a bitmap request
        // goes through a bitmap target that also reports to the callback.
        GlideRequest<Drawable> request = GlideApp.with(imageView).load(model);
        if (callBack == null)
            download(request, imageView, defaultImageRes, failImageRes, requestOptions);
        else
            download(GlideApp.with(imageView).asBitmap().load(model), getBitmapTarget(imageView, callBack), defaultImageRes, failImageRes, requestOptions);
    }

    public static void download(GlideRequest glideRequest, ImageView imageView, int defaultImageRes, int failImageRes, RequestOptions requestOptions) {
        GlideRequest<Drawable> request = glideRequest;
        // failImageRes goes to error, which Glide shows when the load fails or the model is null.
        request = (defaultImageRes != UNDEFINED) ? request.placeholder(defaultImageRes) : request;
        request = (failImageRes != UNDEFINED) ? request.error(failImageRes) : request;
        // Options are applied last, so a placeholder or error image set inside requestOptions
        // replaces the ones set above.
        request = (requestOptions != null) ? request.apply(requestOptions) : request;
        request.into(imageView);
    }

    public static void download(GlideRequest glideRequest, ViewTarget target, int defaultImageRes, int failImageRes, RequestOptions requestOptions) {
        GlideRequest<Drawable> request = glideRequest;
        request = (defaultImageRes != UNDEFINED) ? request.placeholder(defaultImageRes) : request;
        request = (failImageRes != UNDEFINED) ? request.error(failImageRes) : request;
        request = (requestOptions != null) ? request.apply(requestOptions) : request;
        request.into(target);
    }

    public static <T> void downloadImage(Context context, T model, GlideResultCallBack callBack) {
        downloadImage(context, model, UNDEFINED, UNDEFINED, callBack, new RequestOptions());
    }

    public static <T> void downloadImage(Context context, T model, int width, int height, GlideResultCallBack callBack) {
        downloadImage(context, model, width, height, callBack, new RequestOptions());
    }

    public static <T> void downloadImage(Context context, T model, int width, int height, GlideResultCallBack callBack, RequestOptions options) {
        // Either size unset makes both SIZE_ORIGINAL, so the source size is used. For example,
        // width 200 with height 0 loads full size, not 200 wide.
        if (width == UNDEFINED || height == UNDEFINED) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        // The load is tied to the context's lifecycle, not to a view, so only that lifecycle
        // cancels it.
        GlideApp.with(context).asBitmap().load(model).apply(options).into(getBitmapTarget(width, height, callBack));
    }


    /**
     * Fixed-size target with no view. A failed load reports false with a null bitmap.
     */
    static SimpleTarget getBitmapTarget(int width, int height, GlideResultCallBack callBack) {
        return new SimpleTarget<Bitmap>(width, height) {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callBack != null) callBack.onResult(false, null);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callBack != null) callBack.onResult((resource != null), resource);
            }
        };
    }

    /**
     * super runs first in both callbacks, so the view is already updated when the callback is
     * notified.
     */
    static BitmapImageViewTarget getBitmapTarget(ImageView imageView, GlideResultCallBack callBack) {
        return new BitmapImageViewTarget(imageView) {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (callBack != null) callBack.onResult((resource != null), resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callBack != null) callBack.onResult(false, null);
            }
        };
    }

    /**
     * isReady is false only together with a null bitmap.
     */
    public interface GlideResultCallBack {
        void onResult(boolean isReady, Bitmap resource);
    }

}
