/*
 * Binds a subscribed podcast to a row whose badge, thumbnail, title, detail and more-button fields
 * come from SimpleViewHolder. Tapping the row opens the podcast's RSS info screen. The more button
 * opens a bottom sheet for that subscription.
 */
package com.telvira.app.mobile.viewholder;

import android.content.Context;
import android.view.View;

import com.library.metis.ui.recyclerView.viewholder.SimpleViewHolder;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.app.mobile.dialog.SubscriptionBottomSheetDialog;
import com.telvira.cast.model.SubscriptionItem;

import java.text.NumberFormat;
import java.util.List;

public class SubscriptionViewHolder extends SimpleViewHolder<SubscriptionItem> {

  public SubscriptionViewHolder(Context context, View itemView) {
    super(context, itemView);
  }

  public void onBind(SubscriptionItem item, List<Object> payloads) {
    // The badge is shown only for a positive new-track count. For example, 3 shows "3", while 0 or
    // a negative count hides the badge.
    if (item.newTrackCount > 0) {
      badge.setVisibility(View.VISIBLE);
      badge.setText(item.newTrackCount + "");
    } else {
      badge.setVisibility(View.GONE);
    }
    imageThumb.downloadImage(item.artworkThumbnailUrl);
    subTitle.setText(item.artistName);
    mainTitle.setText(item.trackName);

    StringBuilder details = new StringBuilder();
    // The track count is formatted with the default locale's digit grouping, for example 1200
    // becomes "1,200" in English. It is then placed into an HTML string resource and rendered as
    // styled text.
    details.append(StringUtil.fromHtml(context.getString(R.string.msg_track_count,
        NumberFormat.getInstance().format(item.trackCount))));

    detail.setText(details.toString());
    itemView.setOnClickListener(v -> {
      NavigationUtil.goRssInfo(context,item);
    });
    moreButton.setOnClickListener(v -> new SubscriptionBottomSheetDialog(context, item).show());
  }
}
