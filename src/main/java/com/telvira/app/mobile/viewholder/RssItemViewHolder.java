/*
 * Shows one feed episode in a list row. The row has a tag-stripped title and an icon chosen by
 * media type. The icon's background marks whether the episode has been listened to. A detail line
 * joins the relative publish date and the duration. The more button forwards its click through
 * subItemClick with the button's own id.
 */
package com.telvira.app.mobile.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.PlayUtil;

import java.util.List;

public class RssItemViewHolder extends BasicViewHolder<RssItem> {

  public static final int LAYOUT = R.layout.list_item_podcast_rss;
  Context context;

  @BindView(R.id.image_thumb) ImageView thumbImage;
  @BindView(R.id.text_title) TextView titleText;
  @BindView(R.id.text_detail) TextView detailText;
  @BindView(R.id.button_more) ImageButton moreMenuButton;

  public RssItemViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
  }

  public void onBind(RssItem data, List<Object> payloads) {
    titleText.setText(StringUtil.stripTag(data.title));
    // The detail line is built up in steps: the date first, then a bullet and the duration. Each
    // part is skipped when it has nothing to show.
    StringBuilder sb = new StringBuilder();
    String updateDate = PlayUtil.getUpdateDateCountString(context, data.pubDate);
    if (!TextUtils.isEmpty(updateDate)) {
      sb.append(updateDate);
    }

    // 1 audio, 2 video, 3 pdf, 4 document, anything else a plain file
    int mediaType = PlayUtil.getMediaType(data.filePath, data.type);
    switch (mediaType) {
      case PlayUtil.MEDIA_TYPE_AUDIO:
        thumbImage.setImageResource(R.drawable.ic_audio);
        break;
      case PlayUtil.MEDIA_TYPE_VIDEO:
        thumbImage.setImageResource(R.drawable.ic_video);
        break;
      case PlayUtil.MEDIA_TYPE_PDF:
        thumbImage.setImageResource(R.drawable.ic_pdf);
        break;
      case PlayUtil.MEDIA_TYPE_EPUB:
        thumbImage.setImageResource(R.drawable.ic_document);
        break;
      default:
        thumbImage.setImageResource(R.drawable.ic_file);
    }
    // A listen count of zero gets the subscription-style oval background. Any other count gets the
    // plain oval.
    if (data.listenCount == 0) {
      thumbImage.setBackgroundResource(R.drawable.shape_oval_subscription);
    } else {
      thumbImage.setBackgroundResource(R.drawable.shape_oval_none_subscription);
    }

    String duration = PlayUtil.getTimeString(data.duration);
    if (duration != null) {
      // A null duration or a duration of "00:00" adds nothing, so the line may hold only the date,
      // or nothing at all.
      if (!TextUtils.equals("00:00", duration)) {
        sb.append(" \u2022 ");
        sb.append(duration);
      }
    }
    detailText.setText(sb.toString());
  }

  @OnClick(R.id.button_more)
  void showMoreButton() {
    subItemClick(R.id.button_more);
  }
}
