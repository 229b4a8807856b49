/*
 * Looks up three views by id in an inflated item layout, casts each one, and stores it in a
 * TrackHorizontalViewHolder. The lookup fails if a view is missing or has the wrong type. unbind
 * clears the same fields once.
 */
package com.telvira.app.mobile.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.network.glide.GlideImageView;
import com.telvira.app.R;

public class TrackHorizontalViewHolder_ViewBinding implements Unbinder {
  private TrackHorizontalViewHolder target;

  public TrackHorizontalViewHolder_ViewBinding(TrackHorizontalViewHolder target, View source) {
    this.target = target;

    target.imageThumb = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'imageThumb'", GlideImageView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'subTitle'", TextView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'mainTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackHorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of clearing silently.
    this.target = null;

    target.imageThumb = null;
    target.subTitle = null;
    target.mainTitle = null;
  }
}
