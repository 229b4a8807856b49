/*
 * Abstract image view that stores display settings and routes every downloadImage overload,
 * whether given a drawable resource, a URL string or a Uri, into the single doDownload hook that a
 * subclass implements. The view mode and the default and fail resource ids are only recorded here,
 * and a subclass reads them when a download starts. The setters therefore must be called before
 * downloadImage to affect that load.
 */
package com.library.metis.network;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class NetworkImageView extends AppCompatImageView {

    public enum ViewMode {
        NORMAL,
        ROUNDED,
        CIRCLE
    }

    /**
     * Both ids stay 0 when never set.
     */
    protected int mDefaultResId, mFailResId;
    protected ViewMode mViewMode = ViewMode.NORMAL;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewMode(ViewMode viewMode) {
        this.mViewMode = viewMode;
    }

    public void setDefaultImage(int drawableRes) {
        this.mDefaultResId = drawableRes;
    }

    public void setFailImage(int drawableRes) {
        this.mFailResId = drawableRes;
    }

    public void downloadImage(int drawableRes) {
        doDownload(drawableRes);
    }

    public void downloadImage(String imageUrl) {
        doDownload(imageUrl);
    }

    public void downloadImage(Uri uri) {
        doDownload(uri);
    }

    protected abstract <T> void doDownload(T model);

}
