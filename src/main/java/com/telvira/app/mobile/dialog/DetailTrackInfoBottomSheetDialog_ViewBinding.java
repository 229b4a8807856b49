/*
 * Connects the detail sheet's annotated fields to views in its layout and later disconnects them.
 * The constructor looks up each id in a source view, either one passed in or the window's decor
 * view, and assigns the view to the dialog's package-private field. A required view that is
 * missing, or of the wrong class, makes the lookup fail. unbind nulls every field and may be
 * called only once.
 */
package com.telvira.app.mobile.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.metis.network.glide.GlideImageView;
import com.telvira.app.R;

public class DetailTrackInfoBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a cleared value is how a second unbind call is detected.
   */
  private DetailTrackInfoBottomSheetDialog target;

  public DetailTrackInfoBottomSheetDialog_ViewBinding(DetailTrackInfoBottomSheetDialog target) {
    // Looks up views in the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DetailTrackInfoBottomSheetDialog_ViewBinding(DetailTrackInfoBottomSheetDialog target, View source) {
    this.target = target;

    // The quoted field description only serves to name the field in the error raised when the id
    // is missing or the view has the wrong type.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'thumb'", GlideImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
    // The row containers are only shown or hidden, so they are fetched as plain View without a
    // type check.
    target.summaryView = Utils.findRequiredView(source, R.id.summary_view, "field 'summaryView'");
    target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary_text, "field 'summaryText'", TextView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.sub_title_view, "field 'subTitleView'");
    target.subTitleText = Utils.findRequiredViewAsType(source, R.id.sub_title_text, "field 'subTitleText'", TextView.class);
    target.artistView = Utils.findRequiredView(source, R.id.artist_view, "field 'artistView'");
    target.artistText = Utils.findRequiredViewAsType(source, R.id.artist_text, "field 'artistText'", TextView.class);
    target.genreView = Utils.findRequiredView(source, R.id.genre_view, "field 'genreView'");
    target.genreText = Utils.findRequiredViewAsType(source, R.id.genre_text, "field 'genreText'", TextView.class);
    target.episodesCountView = Utils.findRequiredView(source, R.id.episodes_count_view, "field 'episodesCountView'");
    target.episodesCountText = Utils.findRequiredViewAsType(source, R.id.episodes_count_text, "field 'episodesCountText'", TextView.class);
    target.releaseDateView = Utils.findRequiredView(source, R.id.release_date_view, "field 'releaseDateView'");
    target.releaseDateText = Utils.findRequiredViewAsType(source, R.id.release_date_text, "field 'releaseDateText'", TextView.class);
    target.rssUrlView = Utils.findRequiredView(source, R.id.rss_url_view, "field 'rssUrlView'");
    target.rssUrlText = Utils.findRequiredViewAsType(source, R.id.rss_url_text, "field 'rssUrlText'", TextView.class);
    target.otherView = Utils.findRequiredView(source, R.id.other_view, "field 'otherView'");
    target.otherText = Utils.findRequiredViewAsType(source, R.id.other_text, "field 'otherText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailTrackInfoBottomSheetDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the dialog no longer refers to the views; using them after this
    // throws NullPointerException.
    target.thumb = null;
    target.titleText = null;
    target.summaryView = null;
    target.summaryText = null;
    target.subTitleView = null;
    target.subTitleText = null;
    target.artistView = null;
    target.artistText = null;
    target.genreView = null;
    target.genreText = null;
    target.episodesCountView = null;
    target.episodesCountText = null;
    target.releaseDateView = null;
    target.releaseDateText = null;
    target.rssUrlView = null;
    target.rssUrlText = null;
    target.otherView = null;
    target.otherText = null;
    target.recyclerView = null;
  }
}
