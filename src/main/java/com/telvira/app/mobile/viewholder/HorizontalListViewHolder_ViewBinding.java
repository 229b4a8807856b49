/*
 * Resolves the title, more-text and nested RecyclerView views from the row into the holder's
 * fields, and unbind sets them to null again. The holder's constructor calls setAdapter on
 * recyclerView, so this lookup must already have run when that constructor line executes.
 */
package com.telvira.app.mobile.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvira.app.R;

public class HorizontalListViewHolder_ViewBinding implements Unbinder {
  private HorizontalListViewHolder target;

  public HorizontalListViewHolder_ViewBinding(HorizontalListViewHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HorizontalListViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.moreText = null;
    target.recyclerView = null;
  }
}
