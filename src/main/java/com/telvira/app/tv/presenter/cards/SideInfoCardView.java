/*
 * Leanback card with an image and three text lines, inflated from tv_card_side_info under the
 * side-info style. It fills in nothing itself; callers populate the children through the getters.
 */
package com.telvira.app.tv.presenter.cards;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.telvira.app.R;

public class SideInfoCardView extends BaseCardView {
    ImageView imageView;
    /**
     * Unlike RssItemView, the secondary line is left visible here, so a caller that has no subtext
     * must hide or clear it.
     */
    TextView primaryTextView, subTextView, extraTextView;

    public SideInfoCardView(Context context) {
        // The side-info style is applied to the context passed to the constructor so it is in effect
        // before the layout is inflated.
        super(new ContextThemeWrapper(context, R.style.SideInfoCardStyle), null, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.tv_card_side_info, this);

        setFocusable(true);

        imageView = findViewById(R.id.main_image);
        primaryTextView = findViewById(R.id.primary_text);
        subTextView = findViewById(R.id.secondary_text);
        extraTextView = findViewById(R.id.extra_text);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getPrimaryTextView() {
        return primaryTextView;
    }

    public TextView getSubTextView() {
        return subTextView;
    }

    public TextView getExtraTextView() {
        return extraTextView;
    }
}
