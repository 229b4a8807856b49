/*
 * Finds the page indicator and the ViewPager in the row and stores them in the holder, and unbind
 * releases them. The holder's constructor calls setAdapter on viewPager, so these fields must be
 * set before that constructor line runs.
 */
package com.telvira.app.mobile.viewholder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.ui.viewpager.PageIndicator;
import com.telvira.app.R;

public class RecommendPagerViewHolder_ViewBinding implements Unbinder {
  private RecommendPagerViewHolder target;

  public RecommendPagerViewHolder_ViewBinding(RecommendPagerViewHolder target, View source) {
    this.target = target;

    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", PageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecommendPagerViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIndicator = null;
    target.viewPager = null;
  }
}
