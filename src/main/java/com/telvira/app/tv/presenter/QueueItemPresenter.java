/*
 * Shows media session queue items as side-info cards, using only each item's
 * MediaDescriptionCompat. Its icon URI is downloaded into the image, and title, description and
 * subtitle fill the primary, sub and extra text lines. The queue row in the player fragment gets
 * these cards through the QUEUE_ITEM presenter.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.library.metis.network.glide.GlideDownloader;
import com.telvira.app.tv.presenter.cards.SideInfoCardView;

public class QueueItemPresenter extends BaseSideInfoCardPresenter<MediaSessionCompat.QueueItem> {

    public QueueItemPresenter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(SideInfoCardView cardView, MediaSessionCompat.QueueItem queue) {

        MediaDescriptionCompat description = queue.getDescription();
        GlideDownloader.download(cardView.getImageView(), description.getIconUri());
        cardView.getPrimaryTextView().setText(description.getTitle());
        cardView.getSubTextView().setText(description.getDescription());
        cardView.getExtraTextView().setText(description.getSubtitle());

    }
}
