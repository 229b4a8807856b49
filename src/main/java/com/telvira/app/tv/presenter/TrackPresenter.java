/*
 * Presents TrackItem entries on leanback image cards. The card image is loaded from the item's
 * artwork URL through setCardImage, with the track name as the title and the collection name as
 * the content text.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;

import androidx.leanback.widget.ImageCardView;

import com.telvira.cast.model.itunes.TrackItem;

public class TrackPresenter extends BaseImageCardPresenter<TrackItem> {

    public TrackPresenter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ImageCardView imageCardView, TrackItem item) {
        setCardImage(imageCardView.getMainImageView(), item.artworkUrl, item.trackName);

        imageCardView.setTitleText(item.trackName);
        imageCardView.setContentText(item.collectionName);
    }
}
