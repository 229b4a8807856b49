/*
 * Connects a BottomSheetMenu to its title image, title text and grid views, and clears those
 * fields again on unbind.
 */
package com.library.metis.ui.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.ui.R;

public class BottomSheetMenu_ViewBinding implements Unbinder {
  private BottomSheetMenu target;

  /**
   * With no root given, views are looked up in the dialog window's decor view, so the content view
   * must be set before this runs.
   */
  @UiThread
  public BottomSheetMenu_ViewBinding(BottomSheetMenu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetMenu_ViewBinding(BottomSheetMenu target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title_image, "field 'titleImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title, "field 'titleText'", TextView.class);
    target.gridMenuView = Utils.findRequiredViewAsType(source, R.id.grid_menu_list, "field 'gridMenuView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetMenu target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleText = null;
    target.gridMenuView = null;
  }
}
