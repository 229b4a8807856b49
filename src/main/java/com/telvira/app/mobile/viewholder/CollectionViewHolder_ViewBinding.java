/*
 * Looks up the holder's thumbnail and title views in the row and assigns them to its fields.
 * unbind clears those fields so the holder no longer references the views.
 */
package com.telvira.app.mobile.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.ui.widget.RoundImageView;
import com.telvira.app.R;

public class CollectionViewHolder_ViewBinding implements Unbinder {
  private CollectionViewHolder target;

  public CollectionViewHolder_ViewBinding(CollectionViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'imageView'", RoundImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleText = null;
  }
}
