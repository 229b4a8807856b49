/*
 * Binds the episode row's thumbnail, title, detail and more-button views into the holder, and
 * wires the more button to showMoreButton. unbind clears the fields and removes the listener, so
 * the button no longer calls into the holder.
 */
package com.telvira.app.mobile.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvira.app.R;

public class RssItemViewHolder_ViewBinding implements Unbinder {
  private RssItemViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View moreButtonView;

  public RssItemViewHolder_ViewBinding(final RssItemViewHolder target, View source) {
    this.target = target;

    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'thumbImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'detailText'", TextView.class);
    // The view is found once as a plain View and then cast, so the same instance serves both the
    // field and the click listener.
    View view = Utils.findRequiredView(source, R.id.button_more, "field 'moreMenuButton' and method 'showMoreButton'");
    target.moreMenuButton = Utils.castView(view, R.id.button_more, "field 'moreMenuButton'", ImageButton.class);
    moreButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has already
    // handled.
    moreButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showMoreButton();
      }
    });
  }

  @Override
  public void unbind() {
    RssItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbImage = null;
    target.titleText = null;
    target.detailText = null;
    target.moreMenuButton = null;

    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
