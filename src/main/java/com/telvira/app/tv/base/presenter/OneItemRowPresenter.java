/*
 * Presents a row as one view made by the subclass, with no header, no default select effect and
 * clipped children. createRowViewHolder wraps onCreateView's view; binding runs the base binding
 * first and then hands the view, cast to T, and the item, cast to Data, to the subclass.
 * setCardImage shows a text drawable built from the title when the image URL is empty or its
 * download fails.
 */
package com.telvira.app.tv.base.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.RowPresenter;

import com.library.metis.network.glide.GlideDownloader;
import com.telvira.app.tv.presenter.BaseCardPresenter;

public abstract class OneItemRowPresenter<T extends View, Data> extends RowPresenter {

    private final Context mContext;

    protected abstract T onCreateView();

    public abstract void onBindViewHolder(T view, Data item);

    public OneItemRowPresenter(Context context) {
        mContext = context;
        // A null header presenter means the row shows no header.
        setHeaderPresenter(null);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        return new RowPresenter.ViewHolder(onCreateView());
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder pholder, Object item) {
        // The base binding runs first so RowPresenter's own row state is set before the subclass
        // fills the view.
        super.onBindRowViewHolder(pholder, item);

        onBindViewHolder((T)pholder.view, (Data)item);
    }

    protected void setCardImage(final ImageView imageView, String imageUrl, final String title) {
        if (TextUtils.isEmpty(imageUrl)) {
            setCardText(imageView, title);
        } else {
            // On success the downloader has filled the image; only a failed download swaps in the
            // title drawable.
            GlideDownloader.download(imageView, imageUrl, new GlideDownloader.GlideResultCallBack() {
                @Override
                public void onResult(boolean success, Bitmap bmp) {
                    if (!success) {
                        setCardText(imageView, title);
                    }
                }
            });
        }
    }

    protected void setCardText(final ImageView imageView, String title) {
        imageView.setImageDrawable(new BaseCardPresenter.CapTextDrawable(title));
    }

    @Override
    protected boolean isClippingChildren() {
        return true;
    }

    @Override
    public boolean isUsingDefaultSelectEffect() {
        return false;
    }
}
