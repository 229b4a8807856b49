/*
 * Fills a CountrySelectDialog's toolbar and list fields from its views, and its country code array
 * and title from resources. unbind clears only the two view fields.
 */
package com.library.metis.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.ui.R;

public class CountrySelectDialog_ViewBinding implements Unbinder {
  private CountrySelectDialog target;

  @UiThread
  public CountrySelectDialog_ViewBinding(CountrySelectDialog target) {
    // The single-argument form searches the dialog's decor view, so the content view has to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountrySelectDialog_ViewBinding(CountrySelectDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    // Resources are read through the root view's context at bind time, so the array and title
    // match the configuration in effect then.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.service_country_code = res.getStringArray(R.array.service_country_code);
    target.title = res.getString(R.string.title_select_country);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountrySelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
