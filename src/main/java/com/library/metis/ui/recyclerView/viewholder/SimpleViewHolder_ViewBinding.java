/*
 * Assigns each annotated view field of a SimpleViewHolder from the row view and clears them again
 * on unbind. Construction must finish before the holder's constructor body reads the fields, and
 * unbind can run only once per instance.
 */
package com.library.metis.ui.recyclerView.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.network.glide.GlideImageView;
import com.library.metis.ui.R;

public class SimpleViewHolder_ViewBinding implements Unbinder {
  private SimpleViewHolder target;

  @UiThread
  public SimpleViewHolder_ViewBinding(SimpleViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from source or
    // the view has the wrong type. A layout lacking one of these views therefore cannot produce a
    // holder.
    target.imageThumb = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'imageThumb'", GlideImageView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'subTitle'", TextView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'mainTitle'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'detail'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.text_badge, "field 'badge'", TextView.class);
    target.imageCoverIcon = Utils.findRequiredViewAsType(source, R.id.image_cover_icon, "field 'imageCoverIcon'", ImageView.class);
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.button_more, "field 'moreButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleViewHolder target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first so that this
    // check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageThumb = null;
    target.subTitle = null;
    target.mainTitle = null;
    target.detail = null;
    target.badge = null;
    target.imageCoverIcon = null;
    target.moreButton = null;
  }
}
