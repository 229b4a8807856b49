/*
 * Binds one collection to a list row and opens the collection screen when the row is tapped. If
 * the collection has artwork, the row shows that image. Otherwise it shows a tile with the name
 * drawn in the collection's own text and background colors. The view fields are filled through the
 * companion binding class.
 */
package com.telvira.app.mobile.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.ui.widget.RoundImageView;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.cast.model.CollectionItem;

import java.util.List;

public class CollectionViewHolder extends BasicViewHolder<CollectionItem> {
  public static final int LAYOUT = R.layout.list_item_collection;
  Context context;
  @BindView(R.id.image_thumb) RoundImageView imageView;
  @BindView(R.id.title_text) TextView titleText;

  public CollectionViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
  }

  @Override public void onBind(CollectionItem item, List<Object> payloads) {
    titleText.setText(item.getName());
    // Both branches set the title's visibility, because a recycled row may still carry the other
    // state from an earlier bind.
    if (item.getArtwork() != null) {
      titleText.setVisibility(View.GONE);
      imageView.downloadImage(item.getArtwork());
    } else {
      titleText.setVisibility(View.VISIBLE);
      titleText.setTextColor(Color.parseColor(item.getTextColor()));
      imageView.setColor(Color.parseColor(item.getBackgroundColor()));
    }
    // The listener is replaced on every bind so that it captures the item currently shown, not one
    // from an earlier bind.
    itemView.setOnClickListener(v -> NavigationUtil.goCollections(context, item));
  }
}
