/*
 * Fills a review row with the review's title, author, star rating and body text. Every view this
 * method writes is overwritten on each bind, so a recycled row shows only the current review in
 * those views.
 */
package com.telvira.app.mobile.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.telvira.app.R;
import com.telvira.cast.model.itunes.ReviewDataSet;

import java.util.List;

public class ReviewItemViewHolder extends BasicViewHolder<ReviewDataSet.Review> {

  public static final int LAYOUT = R.layout.list_item_podcast_review;
  Context context;

  @BindView(R.id.text_title) TextView titleText;
  @BindView(R.id.text_author) TextView authorText;
  @BindView(R.id.text_content) TextView detailText;
  @BindView(R.id.text_last_update) TextView lastUpdateText;
  @BindView(R.id.rating) RatingBar rating;

  public ReviewItemViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
  }

  public void onBind(ReviewDataSet.Review data, List<Object> payloads) {
    titleText.setText(data.getTitle());
    authorText.setText(data.getAuthor());
    // The rating value is passed straight to the RatingBar, which draws it against the bar's
    // configured number of stars.
    rating.setRating(data.getRating());
    detailText.setText(data.getContent());
  }
}
