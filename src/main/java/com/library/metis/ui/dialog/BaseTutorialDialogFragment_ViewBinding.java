/*
 * Connects a BaseTutorialDialogFragment to its views. The constructor looks up the pager,
 * indicator and next button in the given root view, stores them in the fragment's fields, and
 * wires the button to doStart. unbind reverses this and may run only once.
 */
package com.library.metis.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.metis.ui.R;
import com.library.metis.ui.viewpager.PageIndicator;

public class BaseTutorialDialogFragment_ViewBinding implements Unbinder {
  private BaseTutorialDialogFragment target;

  private View nextButtonView;

  public BaseTutorialDialogFragment_ViewBinding(final BaseTutorialDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicator.class);
    // A missing or wrongly typed view makes these lookups throw rather than leave a field null.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'doStart'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one double tap does not run doStart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doStart();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseTutorialDialogFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.nextButton = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
