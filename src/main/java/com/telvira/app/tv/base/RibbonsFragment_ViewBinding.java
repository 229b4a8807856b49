/*
 * Fills the fragment's annotated view fields from an inflated layout and clears them again,
 * following Butter Knife binding. The constructor looks up each id in the source view and checks
 * its type; Butter Knife's Utils throws, naming the field, when a view is missing or of the wrong
 * type. unbind works once: it drops its target reference and nulls every bound field, so views are
 * not kept after the fragment's view is destroyed.
 */
package com.telvira.app.tv.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvira.app.R;
import com.telvira.app.tv.base.widget.RibbonContainerLayout;

public class RibbonsFragment_ViewBinding implements Unbinder {
  private RibbonsFragment target;

  public RibbonsFragment_ViewBinding(RibbonsFragment target, View source) {
    this.target = target;

    target.ribbonContainerLayout = Utils.findRequiredViewAsType(source, R.id.ribbon_container, "field 'ribbonContainerLayout'", RibbonContainerLayout.class);
    target.detailWrapper = Utils.findRequiredViewAsType(source, R.id.ribbon_detail_view, "field 'detailWrapper'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ribbon_detail_title, "field 'title'", TextView.class);
    target.speaker = Utils.findRequiredViewAsType(source, R.id.ribbon_detail_speaker, "field 'speaker'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.ribbon_info, "field 'info'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.ribbon_detail_description, "field 'description'", TextView.class);
    target.artwork = Utils.findRequiredViewAsType(source, R.id.ribbon_detail_artwork, "field 'artwork'", ImageView.class);
  }

  @Override
  public void unbind() {
    RibbonsFragment target = this.target;
    // A second unbind finds the target already cleared and fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ribbonContainerLayout = null;
    target.detailWrapper = null;
    target.title = null;
    target.speaker = null;
    target.info = null;
    target.description = null;
    target.artwork = null;
  }
}
