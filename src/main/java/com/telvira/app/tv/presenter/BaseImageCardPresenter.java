package com.telvira.app.tv.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import androidx.leanback.widget.ImageCardView;

import com.telvira.app.R;

/**
 * Cards are ImageCardViews built from a context themed with DefaultCardTheme. The main image gets
 * a fixed size, because text cards (CapTextDrawable) have no size of their own.
 */
public abstract class BaseImageCardPresenter<T> extends BaseCardPresenter<ImageCardView, T> {
    public BaseImageCardPresenter(Context context) {
        super(new ContextThemeWrapper(context, R.style.DefaultCardTheme));
    }

    @Override
    protected ImageCardView onCreateView() {
        ImageCardView cardView = new ImageCardView(getContext());
        Resources res = getContext().getResources();
        cardView.setMainImageDimensions(res.getDimensionPixelSize(R.dimen.tv_card_image_width),
                res.getDimensionPixelSize(R.dimen.tv_card_image_height));
        return cardView;
    }
}
