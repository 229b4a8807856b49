/*
 * Binds and clears SplashActivity's three view fields. The constructors look each view up by id in
 * the given root, which defaults to the window's decor view, and fail if one is missing or of
 * another type. unbind nulls the fields once and rejects a second call.
 */
package com.telvira.app.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvira.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.logoImage = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'logoImage'", ImageView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'versionText'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.support_badge, "field 'badgeView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.logoImage = null;
    target.versionText = null;
    target.badgeView = null;
  }
}
