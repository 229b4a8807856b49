/*
 * Binds the views of a SwipeAbleRecyclerViewLayout to its fields and later clears them. The
 * constructor finds seven views by resource id in a source view and writes each into the matching
 * target field, and unbind nulls those same fields. Since unbind drops its target reference first,
 * each instance can be unbound only once.
 */
package com.library.metis.ui.recyclerView;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.ViewStubCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.ui.R;
import com.library.metis.ui.recyclerView.swipe.SwipeMenuRecyclerView;
import com.library.metis.ui.widget.MessageView;

public class SwipeAbleRecyclerViewLayout_ViewBinding implements Unbinder {
  private SwipeAbleRecyclerViewLayout target;

  public SwipeAbleRecyclerViewLayout_ViewBinding(SwipeAbleRecyclerViewLayout target) {
    // Uses the layout itself as the source, so every id is looked up within the layout's own view
    // tree.
    this(target, target);
  }

  public SwipeAbleRecyclerViewLayout_ViewBinding(SwipeAbleRecyclerViewLayout target, View source) {
    this.target = target;

    // Each lookup also casts to the field's type, so a missing id or wrong view type fails here,
    // naming the quoted field in the error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'mProgressBar'", ProgressBar.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", MessageView.class);
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mInnerHeaderView = Utils.findRequiredViewAsType(source, R.id.inner_header_view, "field 'mInnerHeaderView'", ViewStubCompat.class);
    target.mInnerFooterView = Utils.findRequiredViewAsType(source, R.id.inner_footer_view, "field 'mInnerFooterView'", ViewStubCompat.class);
    target.mOuterHeaderView = Utils.findRequiredViewAsType(source, R.id.outer_header_view, "field 'mOuterHeaderView'", ViewStubCompat.class);
  }

  @Override
  public void unbind() {
    SwipeAbleRecyclerViewLayout target = this.target;
    // A second call finds the reference already cleared and throws instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mMessageView = null;
    target.mSwipeMenuRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mInnerHeaderView = null;
    target.mInnerFooterView = null;
    target.mOuterHeaderView = null;
  }
}
