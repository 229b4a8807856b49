/*
 * Links MessageView's three fields to views found in a source view and routes retry-button clicks
 * to doRetry, implementing ButterKnife's Unbinder so these links can be cleared.
 */
package com.library.metis.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.metis.ui.R;

public class MessageView_ViewBinding implements Unbinder {
  private MessageView target;

  private View  retryButtonView;

  public MessageView_ViewBinding(MessageView target) {
    // The target serves as its own view source.
    this(target, target);
  }

  public MessageView_ViewBinding(final MessageView target, View source) {
    this.target = target;

    target.messageText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'messageText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.retry_button, "field 'button' and method 'doRetry'");
    target.button = Utils.castView(view, R.id.retry_button, "field 'button'", Button.class);
    retryButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doRetry.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickView) {
          target.doRetry();
        }
    });

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
  }

  @Override public void unbind() {
    MessageView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
    target.button = null;
    target.imageIcon = null;

    // Removing the listener drops the button's reference to the target.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
