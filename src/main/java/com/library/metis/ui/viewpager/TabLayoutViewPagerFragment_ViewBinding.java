/*
 * Binds the fragment's pager and tab views from a root view for the butterknife library, and
 * clears them again. The constructor looks up each view by id, and findRequiredViewAsType fails if
 * a view is missing or has the wrong type. unbind nulls both fields and may run only once, because
 * clearing the target makes a second call throw.
 */
package com.library.metis.ui.viewpager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.library.metis.ui.R;

@UiThread
public class TabLayoutViewPagerFragment_ViewBinding implements Unbinder {
  private TabLayoutViewPagerFragment target;

  @UiThread
  public TabLayoutViewPagerFragment_ViewBinding(TabLayoutViewPagerFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
