/*
 * Binds MainActivity's drawer, navigation view and logo views by layout id, and clears them again
 * later. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches a given root. unbind nulls the four fields and forgets the target, so a second call
 * throws IllegalStateException.
 */
package com.telvira.app.mobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.telvira.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the message
    // names the field.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.mLogoImage = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mLogoImage'", ImageView.class);
    target.mLogoImageLayout = Utils.findRequiredViewAsType(source, R.id.image_logo_layout, "field 'mLogoImageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigationView = null;
    target.mLogoImage = null;
    target.mLogoImageLayout = null;
  }
}
