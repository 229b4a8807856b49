/*
 * Shows one track as a horizontal card with its artwork, artist and collection name. Tapping the
 * card opens the RSS info screen, or shows a toast instead when the track has no feed URL.
 */
package com.telvira.app.mobile.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.library.metis.network.glide.GlideImageView;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.ui.util.MessageUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.cast.model.itunes.TrackItem;

import java.util.List;

public class TrackHorizontalViewHolder extends BasicViewHolder<TrackItem> {

  Context context;

  public static int LAYOUT = R.layout.list_item_default_horizontal;

  @BindView(R.id.text_main_title) protected TextView mainTitle;
  @BindView(R.id.text_sub_title) protected TextView subTitle;
  @BindView(R.id.image_thumb) protected GlideImageView imageThumb;
  LinearLayout rootView;

  public TrackHorizontalViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
    // The podcast logo is shown both while the artwork loads and when the download fails.
    imageThumb.setDefaultImage(R.drawable.ic_podcast_logo);
    imageThumb.setFailImage(R.drawable.ic_podcast_logo);
  }

  public void onBind(TrackItem data, List<Object> payloads) {
    imageThumb.downloadImage(data.artworkThumbnailUrl);
    subTitle.setText(data.collectionName);
    mainTitle.setText(data.artistName);
    itemView.setOnClickListener(v -> {
      // The check runs on tap, not on bind, using the item captured by this bind. A null or empty
      // feed URL gets the toast instead of navigation.
      if (TextUtils.isEmpty(data.feedUrl)) {
        MessageUtil.showToast(context, R.string.message_empty_rss_url);
      } else {
        NavigationUtil.goRssInfo(context, data);
      }
    });
  }

}
