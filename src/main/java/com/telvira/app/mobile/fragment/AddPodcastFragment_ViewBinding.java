/*
 * Connects AddPodcastFragment to its layout: it finds the input field by id and assigns it to the
 * fragment, and puts a debouncing click listener on the subscription button that calls
 * onSubscriptionButtonClick. unbind undoes both and may run only once.
 */
package com.telvira.app.mobile.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvira.app.R;

public class AddPodcastFragment_ViewBinding implements Unbinder {
  private AddPodcastFragment target;

  private View buttonSubscriptionView;

  public AddPodcastFragment_ViewBinding(final AddPodcastFragment target, View source) {
    this.target = target;

    // A required lookup, so binding fails if source has no view with this id.
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_subscription, "method 'onSubscriptionButtonClick'");
    // Kept so unbind can remove the click listener later.
    buttonSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubscriptionButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddPodcastFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;

    buttonSubscriptionView.setOnClickListener(null);
    buttonSubscriptionView = null;
  }
}
