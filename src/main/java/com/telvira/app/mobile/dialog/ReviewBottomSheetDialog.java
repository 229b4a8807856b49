/*
 * Shows a bottom sheet with an item's artwork, title and a paged list of reviews fetched through
 * CastAPIClient. The constructor inflates and binds the layout, then loadReview(null) fetches the
 * first page by trackId. Each successful page is appended to the adapter and, when a next-page URL
 * exists, installs an adapter callback that fetches that page. Every request's disposable is
 * collected in mCompositeDisposable so detaching the window cancels requests still running.
 */
package com.telvira.app.mobile.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.network.glide.GlideImageView;
import com.library.metis.ui.recyclerView.SwipeAbleRecyclerViewLayout;
import com.telvira.app.R;
import com.telvira.app.mobile.adapter.CastListAdapter;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.model.itunes.ReviewDataSet;
import com.telvira.cast.model.itunes.TrackItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReviewBottomSheetDialog extends BottomSheetDialog {
  @BindView(R.id.image_thumb)
  GlideImageView thumb;

  @BindView(R.id.text_title)
  TextView titleText;

  @BindView(R.id.recyclerView)
  SwipeAbleRecyclerViewLayout recyclerViewLayout;

  private CastListAdapter adapter;
  private TrackItem trackItem;

  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  public ReviewBottomSheetDialog(Activity activity, TrackItem trackItem) {
    super(activity);
    this.trackItem = trackItem;
    initView();
  }

  private void initView() {
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bottomsheet_review, null);
    setContentView(contentView);
    ButterKnife.bind(this, contentView);


    adapter = new CastListAdapter(getContext());
    recyclerViewLayout.setAdapter(adapter);

    thumb.downloadImage(trackItem.artworkUrl);
    titleText.setText(trackItem.trackName);

    loadReview(null);
  }

  private void loadReview(String next) {
    // Removed first so the next-page trigger cannot start a second request while this one runs; it
    // is set again only when a page arrives with a next link.
    adapter.setOnViewHolderListener(null);
    // A non-null next URL fetches that page; null fetches the first page for the track.
    Observable<ReviewDataSet> observable = (next != null) ? CastAPIClient.getInstance().getReviewNext(next) : CastAPIClient.getInstance().getReview(trackItem.trackId);
    observable = observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          recyclerViewLayout.showProgress();
          mCompositeDisposable.add(disposable);
        })
        .doFinally(() -> {
          recyclerViewLayout.hideProgress();

        });

    CastAPIClient.getInstance().subscribe(observable, new Response<ReviewDataSet>() {
      @Override
      public void onResult(ReviewDataSet dataSet) {
        List<ReviewDataSet.Review> list = dataSet.getRevieList();
        if(list != null && list.size() > 0) {
          adapter.addData(list);
          String nextPage = dataSet.getNextPage();
          if(nextPage != null) {
            // String.replace swaps every occurrence of xml for json, so a next link ending in /xml
            // requests /json.
            adapter.setOnViewHolderListener(() -> loadReview(nextPage.replace("xml", "json")));
          }
        } else {
          // An empty page after earlier pages leaves the list as it is and ends paging, since no
          // listener is set; only a list that never got data shows the empty message with the
          // country code.
          if(adapter.getItemCount() == 0) {
            recyclerViewLayout.showMessage(getContext().getString(R.string.message_empty_review, PreferenceConst.getCountryCode()));
          }
        }
      }

      @Override
      public void onError(ResponseError error) {
        // An error replaces the list with a message only when nothing has loaded yet.
        if(adapter.getItemCount() == 0) {
          recyclerViewLayout.showMessage(error);
        }
      }
    });
  }

  @Override
  public void onDetachedFromWindow() {
    mCompositeDisposable.clear();
    super.onDetachedFromWindow();
  }
}
