/*
 * Bottom sheet with three actions on one subscription: update listen state for all with true, with
 * false, or delete the subscription. The constructor inflates and binds the layout and fills the
 * title and artwork when an item is given. Each action writes through DataBaseManager using the
 * item's trackId.
 */
package com.telvira.app.mobile.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.library.metis.network.glide.GlideImageView;
import com.telvira.app.R;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.itunes.TrackItem;

public class SubscriptionBottomSheetDialog extends BottomSheetDialog {
  @BindView(R.id.image_thumb)
  GlideImageView imageView;

  @BindView(R.id.text_title)
  TextView titleText;

  TrackItem item;
  public SubscriptionBottomSheetDialog(Context context, TrackItem item) {
    super(context);
    this.item = item;
    View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_subscription_menu, null);
    setContentView(contentView);
    ButterKnife.bind(this, contentView);
    // A null item leaves the header empty; the handlers below check for null too.
    if(item != null) {
      titleText.setText(item.trackName);
      imageView.downloadImage(item.artworkUrl);
    }
  }

  @OnClick(R.id.button_listen_all)
  void doListenAll() {
    if(item != null) {
      DataBaseManager.getInstance().updateListenAll(item.trackId, true);
    }
    // Dismisses even when item is null, so every button closes the sheet.
    dismiss();
  }

  @OnClick(R.id.button_unlisten_all)
  void doUnListenAll() {
    if(item != null) {
      DataBaseManager.getInstance().updateListenAll(item.trackId, false);
    }
    dismiss();
  }

  @OnClick(R.id.button_subscription_cancel)
  void doUnSubscription() {
    if(item != null) {
      DataBaseManager.getInstance().deleteSubscription(item.trackId);
    }
    dismiss();
  }
}
