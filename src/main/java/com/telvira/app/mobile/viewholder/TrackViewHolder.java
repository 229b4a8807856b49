/*
 * Shows one track search result as a grid row: artwork, collection name, artist name and a
 * formatted track count. Tapping the row opens the feed info screen, but only when the item has a
 * feed URL. The constructor sets placeholder images and hides the more button once, before any
 * bind.
 */
package com.telvira.app.mobile.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.library.metis.ui.recyclerView.viewholder.SimpleViewHolder;
import com.library.metis.ui.util.MessageUtil;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.cast.model.itunes.TrackItem;

import java.text.NumberFormat;
import java.util.List;

public class TrackViewHolder extends SimpleViewHolder<TrackItem> {
    public static int GRID_LAYOUT = R.layout.list_grid_item_default;

    public TrackViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The podcast logo serves as both the loading placeholder and the failure image, so a
        // missing or broken artwork URL still shows a logo.
        imageThumb.setDefaultImage(R.drawable.ic_podcast_logo);
        imageThumb.setFailImage(R.drawable.ic_podcast_logo);
        moreButton.setVisibility(View.GONE);
    }

    @Override
    public void onBind(TrackItem data, List<Object> payloads) {
        imageThumb.downloadImage(data.artworkThumbnailUrl);
        subTitle.setText(data.collectionName);
        mainTitle.setText(data.artistName);
        // NumberFormat follows the default locale, so a count of 1234 shows as 1,234 in English
        // locales before it goes into the HTML-formatted string.
        detail.setText(StringUtil.fromHtml(context.getString(R.string.msg_track_count, NumberFormat.getInstance().format(data.trackCount))));

        itemView.setOnClickListener(v -> {
            // A null or empty feed URL only shows a toast, because there is no feed to open.
            if (TextUtils.isEmpty(data.feedUrl)) {
                MessageUtil.showToast(context, R.string.message_empty_rss_url);
            } else {
                NavigationUtil.goRssInfo(context, data);
            }
        });
    }
}
