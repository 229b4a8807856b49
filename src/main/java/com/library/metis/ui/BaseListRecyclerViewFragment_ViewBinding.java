/*
 * Binds the list fragment's mRecyclerView to the view with id recyclerView, and clears it again on
 * unbind.
 */
package com.library.metis.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.ui.recyclerView.SwipeAbleRecyclerViewLayout;

public class BaseListRecyclerViewFragment_ViewBinding implements Unbinder {
  private BaseListRecyclerViewFragment target;

  public BaseListRecyclerViewFragment_ViewBinding(BaseListRecyclerViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a
    // SwipeAbleRecyclerViewLayout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeAbleRecyclerViewLayout.class);
  }

  @Override
  public void unbind() {
    BaseListRecyclerViewFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
