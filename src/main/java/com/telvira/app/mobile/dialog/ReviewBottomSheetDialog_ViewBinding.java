/*
 * Finds the review sheet's three views by ID in a source view and assigns them to the dialog's
 * fields; unbind clears them and may run only once.
 */
package com.telvira.app.mobile.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.network.glide.GlideImageView;
import com.library.metis.ui.recyclerView.SwipeAbleRecyclerViewLayout;
import com.telvira.app.R;

public class ReviewBottomSheetDialog_ViewBinding implements Unbinder {
  private ReviewBottomSheetDialog target;

  /**
   * Searches the dialog window's decor view.
   */
  public ReviewBottomSheetDialog_ViewBinding(ReviewBottomSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewBottomSheetDialog_ViewBinding(ReviewBottomSheetDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is missing or the
    // view has a different type.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'thumb'", GlideImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewLayout'", SwipeAbleRecyclerViewLayout.class);
  }

  @Override
  public void unbind() {
    ReviewBottomSheetDialog target = this.target;
    // The local copy lets a second unbind fail at once instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.titleText = null;
    target.recyclerViewLayout = null;
  }
}
