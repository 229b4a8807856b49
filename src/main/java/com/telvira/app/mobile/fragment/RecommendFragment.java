/*
 * Builds the recommendation screen by zipping the stored collection with a remote recommendation
 * map and showing the merged list once both have arrived. Work runs on the io scheduler and
 * results are delivered on the main thread. Each subscription's disposable goes into
 * mCompositeDisposable, which onResume checks before starting another load. The fragment listens
 * to the "setting_conf" preferences from attach to detach, though the change handler does nothing.
 */
package com.telvira.app.mobile.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.library.metis.BaseFragment;
import com.library.metis.log.LogHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.BaseListRecyclerViewFragment;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.library.metis.utils.PreferenceUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.adapter.RecommendListAdapter;
import com.telvira.app.mobile.model.ViewPagerTrackData;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseService;
import com.telvira.cast.model.Recommend;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseListRecyclerViewFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener {
  final static String TAG = "RecommendFragment";

  RecommendListAdapter mAdapter;

  SharedPreferences mPreferences;

  public static BaseFragment newInstance() {
    return new RecommendFragment();
  }

  @Override
  public void onAttach(Context context) {
    LogHelper.d(TAG, "onAttach");
    // Same preferences file that SettingsFragment writes to. onDetach checks for null before
    // unregistering, so a detach without this assignment does not throw.
    mPreferences = PreferenceUtil.getPreferences("setting_conf");
    mPreferences.registerOnSharedPreferenceChangeListener(this);
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    if (mPreferences != null) {
      mPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }
    super.onDetach();
  }

  @Override
  protected BasicListAdapter getAdapter() {
    // Created once and reused; onResume and loadData read mAdapter directly rather than through
    // this method.
    if (mAdapter == null) {
      mAdapter = new RecommendListAdapter(getContext());
    }
    return mAdapter;
  }

  @Override
  protected void initView(View view) {
    LogHelper.d(TAG, "initView");
  }

  @Override
  public void onStart() {
    super.onStart();
    LogHelper.d(TAG, "onStart....");
  }

  @Override
  public void onStop() {
    super.onStop();
    LogHelper.d(TAG, "onStop....");
  }

  @Override
  public void onPause() {
    super.onPause();
    LogHelper.d(TAG, "onPause....");
  }

  @Override
  public void onResume() {
    super.onResume();
    LogHelper.d(TAG, "onResume....");
    // A load starts only when the composite holds no disposable and the adapter has no rows;
    // onReTry skips this check.
    if (mCompositeDisposable.size() == 0 && mAdapter.getItemCount() == 0) {
      loadData();
    }
  }

  private void loadData() {
    // Disposing the previous load first keeps a late result from being added on top of the new
    // one.
    mCompositeDisposable.clear();
    mAdapter.clearData();
    // zip pairs one emission from each source, so an error in either one reaches onError and no
    // partial list is shown. For example, a map with keys "26", "a" and "b" plus a collection
    // gives [pager, collection, a, b].
    Observable<List<Object>> observable = Observable.zip(DataBaseService.getCollection(getContext()),
        CastAPIClient.getInstance().getRecommendObservable(CastAPIClient.RANK_MODE.ALL, true),
        (collectionData, recommendMap) -> {
          List<Object> list = new ArrayList<>();

          // The recommend under key "26" is shown first as a pager header
          Recommend apple_picks = recommendMap.remove("26");
          // Taking the entry out of the map keeps it from appearing a second time in the values
          // added below.
          if (apple_picks != null) {
            list.add(new ViewPagerTrackData(apple_picks.getItemList()));
          }

          if (collectionData != null) {
            list.add(collectionData);
          }

          // The remaining recommendations follow the map's own iteration order.
          list.addAll(recommendMap.values());
          return list;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          showProgress();
          // Registering here lets mCompositeDisposable.clear() cancel this load.
          mCompositeDisposable.add(disposable);
        })
        .doFinally(this::hideProgress);


    CastAPIClient.getInstance().subscribe(observable, new Response<List<Object>>() {
      @Override
      public void onResult(List<Object> list) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (!isAttachedActivity()) {
          return;
        }
        mAdapter.setData(list);
      }

      @Override
      public void onError(ResponseError error) {
        showMessage(error);
      }
    });
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public String getTitle() {
    return getString(R.string.title_recommend);
  }

  @Override
  protected void checkBannerControl() {
    FooterBannerControl.loadNextBanner(mRecyclerView);
  }

  @Override
  public void onReTry() {
    loadData();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {

  }
}
