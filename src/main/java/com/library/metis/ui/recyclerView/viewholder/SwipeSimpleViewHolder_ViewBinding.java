/*
 * Extends the base binding with the swipe card, content, menu and delete views. The base fields
 * are bound first through the super constructor and cleared last through super.unbind.
 */
package com.library.metis.ui.recyclerView.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.library.metis.ui.R;
import com.library.metis.ui.recyclerView.swipe.SwipeMenuCardView;

public class SwipeSimpleViewHolder_ViewBinding extends SimpleViewHolder_ViewBinding {
  private SwipeSimpleViewHolder target;

  @UiThread
  public SwipeSimpleViewHolder_ViewBinding(SwipeSimpleViewHolder target, View source) {
    super(target, source);

    // Kept in its own field with the subclass type, because the parent's target field is private
    // and typed as the base holder.
    this.target = target;

    target.mSwipeMenuCardView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mSwipeMenuCardView'", SwipeMenuCardView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.smContentView, "field 'mContentView'");
    target.mMenuView = Utils.findRequiredView(source, R.id.smMenuView, "field 'mMenuView'");
    target.deleteButtonView = Utils.findRequiredViewAsType(source, R.id.delete_button_view, "field 'deleteButtonView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeSimpleViewHolder target = this.target;
    // A repeated call fails here before super.unbind, so the base fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuCardView = null;
    target.mContentView = null;
    target.mMenuView = null;
    target.deleteButtonView = null;

    super.unbind();
  }
}
