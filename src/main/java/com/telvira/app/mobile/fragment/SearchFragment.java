/*
 * Runs one remote search at a time and shows the tracks it returns, or a message when nothing is
 * found or the request fails. The last query is kept so that tapping the message view can run it
 * again. Each new search cancels the previous request before starting.
 */
package com.telvira.app.mobile.fragment;

import android.text.TextUtils;
import android.view.View;

import com.library.metis.BaseFragment;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.BaseListRecyclerViewFragment;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.telvira.app.R;
import com.telvira.app.mobile.adapter.CastListAdapter;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.model.itunes.TrackDataSet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchFragment extends BaseListRecyclerViewFragment {

  CastListAdapter mAdapter;

  String queryString;

  public static BaseFragment newInstance() {
    return new SearchFragment();
  }

  @Override
  protected BasicListAdapter getAdapter() {
    if (mAdapter == null) {
      mAdapter = new CastListAdapter(getContext());
    }
    return mAdapter;
  }

  @Override
  public String getTitle() {
    return getString(R.string.title_search);
  }

  @Override
  protected void checkBannerControl() {
    FooterBannerControl.loadNextBanner(mRecyclerView);
  }

  @Override
  protected void initView(View view) {
    showMessage(getString(R.string.message_search));
    // Before any search, queryString is empty and tapping the message does nothing.
    setMessageCallback(() -> {
      if (TextUtils.isEmpty(queryString)) {
        return;
      }
      doSearch(queryString);
    });
  }

  /**
   * queryString is kept, so tapping the prompt afterwards reruns the previous query.
   */
  public void reset() {
    mAdapter.clearData();
    showMessage(getString(R.string.message_search));
  }

  public void doSearch(String key) {
    // Stored before the request, so a failed search can be retried from the error message.
    queryString = key;
    // Cancelling the old search keeps a slow earlier reply from replacing these results.
    mCompositeDisposable.clear();
    mAdapter.clearData();
    hideMessage();

    Observable<TrackDataSet> observable = CastAPIClient.getInstance().search(key)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          showProgress();
          mCompositeDisposable.add(disposable);
        })
        .doFinally(this::hideProgress);

    CastAPIClient.getInstance().subscribe(observable, new Response<TrackDataSet>() {
      @Override
      public void onResult(TrackDataSet trackDataSet) {
        if (!isAttachedActivity()) {
          return;
        }
        // A null set and a zero count are handled the same way; for key "jazz" the message is
        // formatted with "jazz".
        if (trackDataSet == null || trackDataSet.getResultCount() == 0) {
          showMessage(getString(R.string.no_search_results, key));
        } else {
          mAdapter.setData(trackDataSet.getResults());
        }
      }

      @Override
      public void onError(ResponseError error) {
        showMessage(error);
      }
    });
  }
}
