/*
 * Attaches the review row's title, author, content, last-update and rating views to the holder's
 * fields, and detaches them on unbind. Each lookup is required, so a layout that lacks any of
 * these ids fails when the binding is created. The error message names the field that could not be
 * bound.
 */
package com.telvira.app.mobile.viewholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvira.app.R;

public class ReviewItemViewHolder_ViewBinding implements Unbinder {
  private ReviewItemViewHolder target;

  public ReviewItemViewHolder_ViewBinding(ReviewItemViewHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'authorText'", TextView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'detailText'", TextView.class);
    target.lastUpdateText = Utils.findRequiredViewAsType(source, R.id.text_last_update, "field 'lastUpdateText'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
  }

  @Override
  public void unbind() {
    ReviewItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call even though
    // the fields are still being nulled.
    this.target = null;

    target.titleText = null;
    target.authorText = null;
    target.detailText = null;
    target.lastUpdateText = null;
    target.rating = null;
  }
}
