/*
 * Binds the subscription sheet's artwork and title fields and wires its three action buttons to
 * doListenAll, doUnListenAll and doUnSubscription. The buttons are never stored on the dialog;
 * this class keeps them only so unbind can detach their listeners. unbind may be called once,
 * after the constructor has run.
 */
package com.telvira.app.mobile.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.metis.network.glide.GlideImageView;
import com.telvira.app.R;

public class SubscriptionBottomSheetDialog_ViewBinding implements Unbinder {
  private SubscriptionBottomSheetDialog target;

  private View listenAllView;

  private View unlistenAllView;

  private View cancelSubscriptionView;

  public SubscriptionBottomSheetDialog_ViewBinding(SubscriptionBottomSheetDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionBottomSheetDialog_ViewBinding(final SubscriptionBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'imageView'", GlideImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
    // The description names only the method, since no field receives this view; a missing ID still
    // throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.button_listen_all, "method 'doListenAll'");
    listenAllView = view;
    // Debouncing drops a repeat click that comes before the main thread allows clicks again, so
    // one quick double tap runs the database update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doListenAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_unlisten_all, "method 'doUnListenAll'");
    unlistenAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUnListenAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_subscription_cancel, "method 'doUnSubscription'");
    cancelSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUnSubscription();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionBottomSheetDialog target = this.target;
    // A second unbind throws here rather than calling setOnClickListener on views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleText = null;

    listenAllView.setOnClickListener(null);
    listenAllView = null;
    unlistenAllView.setOnClickListener(null);
    unlistenAllView = null;
    cancelSubscriptionView.setOnClickListener(null);
    cancelSubscriptionView = null;
  }
}
