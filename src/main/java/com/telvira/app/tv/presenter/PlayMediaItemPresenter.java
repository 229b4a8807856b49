/*
 * Binds PlayMedia items to side-info cards. The album art URL is downloaded into the image, and
 * title, album and artist fill the primary, sub and extra text lines in that order.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;

import com.library.metis.network.glide.GlideDownloader;
import com.telvira.app.tv.presenter.cards.SideInfoCardView;
import com.telvira.cast.model.PlayMedia;

public class PlayMediaItemPresenter extends BaseSideInfoCardPresenter<PlayMedia> {

    public PlayMediaItemPresenter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(SideInfoCardView cardView, PlayMedia playMedia) {
        GlideDownloader.download(cardView.getImageView(), playMedia.albumArt);
        cardView.getPrimaryTextView().setText(playMedia.title);
        cardView.getSubTextView().setText(playMedia.album);
        cardView.getExtraTextView().setText(playMedia.artist);
    }
}
