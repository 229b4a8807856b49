/*
 * Connects a DetailFragment to its layout. The constructor looks up each required view in the
 * given root, casts it to the expected widget type and stores it in the fragment's fields, then
 * routes subscription button clicks to onSubscriptionClick. unbind reverses this by clearing those
 * fields and the click listener, and it may run only once.
 */
package com.telvira.app.tv.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvira.app.R;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DetailFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after that field
   * is nulled.
   */
  private View subscriptionButtonView;

  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type, so a layout
    // missing any of these views fails at binding time.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", ViewGroup.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    target.primaryText = Utils.findRequiredViewAsType(source, R.id.primaryText, "field 'primaryText'", TextView.class);
    target.secondaryText = Utils.findRequiredViewAsType(source, R.id.secondaryText, "field 'secondaryText'", TextView.class);
    target.extraText = Utils.findRequiredViewAsType(source, R.id.extraText, "field 'extraText'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    target.gridDock = Utils.findRequiredViewAsType(source, R.id.browse_grid_dock, "field 'gridDock'", ViewGroup.class);
    target.subInfoLayout = Utils.findRequiredViewAsType(source, R.id.subInfoLayout, "field 'subInfoLayout'", ViewGroup.class);
    target.detailArtistText = Utils.findRequiredViewAsType(source, R.id.detailArtistText, "field 'detailArtistText'", TextView.class);
    target.detailTitleText = Utils.findRequiredViewAsType(source, R.id.detailTitleText, "field 'detailTitleText'", TextView.class);
    target.detailInfoText = Utils.findRequiredViewAsType(source, R.id.detailInfoText, "field 'detailInfoText'", TextView.class);
    target.detailDescriptionText = Utils.findRequiredViewAsType(source, R.id.detailDescriptionText, "field 'detailDescriptionText'", TextView.class);
    // Looked up as a plain View so this same reference can receive the listener and be cast for
    // the typed field.
    view = Utils.findRequiredView(source, R.id.button_subscription, "field 'subscriptionButton' and method 'onSubscriptionClick'");
    target.subscriptionButton = Utils.castView(view, R.id.button_subscription, "field 'subscriptionButton'", Button.class);
    subscriptionButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid presses
    // reach onSubscriptionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscriptionClick();
      }
    });
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind fails here instead of touching an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLayout = null;
    target.coverImage = null;
    target.primaryText = null;
    target.secondaryText = null;
    target.extraText = null;
    target.infoText = null;
    target.gridDock = null;
    target.subInfoLayout = null;
    target.detailArtistText = null;
    target.detailTitleText = null;
    target.detailInfoText = null;
    target.detailDescriptionText = null;
    target.subscriptionButton = null;

    // Dropping the listener releases the anonymous class's reference to the fragment.
    subscriptionButtonView.setOnClickListener(null);
    subscriptionButtonView = null;
  }
}
