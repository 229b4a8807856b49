/*
 * Binds RssBaseMainActivity's drawer and navigation view from a view tree on top of the parent
 * class bindings, and clears them again on unbind.
 */
package com.telvira.app.mobile.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.telvira.app.R;

public class RssBaseMainActivity_ViewBinding extends BaseRssInfoActivity_ViewBinding {
    private RssBaseMainActivity target;

    @UiThread
    public RssBaseMainActivity_ViewBinding(RssBaseMainActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RssBaseMainActivity_ViewBinding(RssBaseMainActivity target, View source) {
        // Parent fields are bound first.
        super(target, source);

        this.target = target;

        // Throws if the view is missing or is not of the required type.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    }

    @Override
    public void unbind() {
        RssBaseMainActivity target = this.target;
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawer = null;
        target.navigationView = null;

        // This class's fields are cleared before the parent's.
        super.unbind();
    }
}
