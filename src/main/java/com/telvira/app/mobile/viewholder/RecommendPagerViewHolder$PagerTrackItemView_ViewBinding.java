/*
 * Wires the five views of one pager page into the fields of
 * RecommendPagerViewHolder.PagerTrackItemView, and clears them on unbind. The page is itself a
 * FrameLayout, so it can be searched as its own view tree.
 */
package com.telvira.app.mobile.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.network.glide.GlideImageView;
import com.telvira.app.R;

public class RecommendPagerViewHolder$PagerTrackItemView_ViewBinding implements Unbinder {
  private RecommendPagerViewHolder.PagerTrackItemView target;

  public RecommendPagerViewHolder$PagerTrackItemView_ViewBinding(
      RecommendPagerViewHolder.PagerTrackItemView target) {
    // Uses the target as both the holder and the root view. ButterKnife.bind(this, rootView) in
    // initView passes the inflated root instead, which is the page itself, because inflate with a
    // parent returns that parent.
    this(target, target);
  }

  public RecommendPagerViewHolder$PagerTrackItemView_ViewBinding(
      RecommendPagerViewHolder.PagerTrackItemView target, View source) {
    this.target = target;

    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'backgroundImage'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'imageView'", GlideImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'subTitle'", TextView.class);
    target.captionTitle = Utils.findRequiredViewAsType(source, R.id.text_caption_title, "field 'captionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendPagerViewHolder.PagerTrackItemView target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.imageView = null;
    target.title = null;
    target.subTitle = null;
    target.captionTitle = null;
  }
}
