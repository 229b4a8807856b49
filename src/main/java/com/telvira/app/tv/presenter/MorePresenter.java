/*
 * Binds MoreItem entries to image cards. An item whose image resource is the earth drawable
 * becomes a country card with the flag asset and the localized country name for the saved country
 * code. Other items show their resource image, their URL image or a "+" glyph, along with their
 * title and more text.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.leanback.widget.ImageCardView;

import com.library.metis.utils.AssetsUtil;
import com.telvira.app.R;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.model.MoreItem;

import java.util.Locale;

public class MorePresenter extends BaseImageCardPresenter<MoreItem>
{
    public MorePresenter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ImageCardView cardView, MoreItem item) {
        if(item.getImageRes() > 0 && item.getImageRes() == R.drawable.ic_earth) {
            String code = PreferenceConst.getCountryCode();
            // An empty language with the stored code makes getDisplayName return only the country
            // name, in the default locale.
            Locale loc = new Locale("", code);
            // The flag is looked up in assets as flag/<code>_flag.png.
            cardView.getMainImageView().setImageDrawable(AssetsUtil.getDrawableFromAssets(getContext(), String.format("flag/%s_flag.png", code)));
            cardView.setTitleText(item.getTitleText());
            cardView.setContentText(loc.getDisplayName());
        } else {
            if(item.getImageRes() > 0) {
                cardView.getMainImageView().setImageResource(item.getImageRes());
            } else if(!TextUtils.isEmpty(item.getImageUrl())) {
                setCardImage(cardView.getMainImageView(), item.getImageUrl(), "+");
            } else {
                // A null URL makes setCardImage draw the "+" glyph right away.
                setCardImage(cardView.getMainImageView(), null, "+");
            }
            cardView.setTitleText(item.getTitleText());
            cardView.setContentText(item.getMoreText());
        }
    }
}
