/*
 * Binds a media item into a row showing its artwork, album, title, and a detail line. The detail
 * line holds the creation date, followed by the duration when one is known. The more button
 * reports its view id as a sub-item click.
 */
package com.telvira.app.mobile.viewholder;

import android.content.Context;
import android.view.View;

import com.library.metis.ui.recyclerView.viewholder.SimpleViewHolder;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.util.PlayUtil;

import java.util.List;

public class UnPlayMediaViewHolder extends SimpleViewHolder<RSSPlayMediaItem> {
    public UnPlayMediaViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBind(RSSPlayMediaItem data, List<Object> payloads) {
        imageThumb.downloadImage(data.albumArt);
        subTitle.setText(data.album);
        mainTitle.setText(data.title);
        StringBuilder sb = new StringBuilder();
        sb.append(PlayUtil.getSimpleDate(data.createDate));
        // With no duration the detail line is just the date, so no separator dangles at the end,
        // e.g. "date • 12:30" versus "date".
        if (data.duration != null) {
            sb.append(" • ");
            sb.append(data.duration);
        }
        detail.setText(sb.toString());
        moreButton.setOnClickListener(v -> subItemClick(v.getId()));
    }
}
