/*
 * Binds the list activity's mRecyclerView to the view with id recyclerView, and clears it again on
 * unbind.
 */
package com.library.metis.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.ui.recyclerView.SwipeAbleRecyclerViewLayout;

public class BaseRecyclerViewActivity_ViewBinding implements Unbinder {
  private BaseRecyclerViewActivity target;

  public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target) {
    // With no root view given, the search starts at the window's decor view, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a SwipeAbleRecyclerViewLayout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeAbleRecyclerViewLayout.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
