/*
 * Shows a ranked podcast list, filtered by media type (audio or video) through a radio group and
 * by category through a spinner in a header. A change to either control, a retry, or any change in
 * the "setting_conf" preferences reloads the list. loadData cancels the previous request, clears
 * the adapter and fetches the ranking for the current mode and category index. The preference
 * listener is registered in onAttach and removed in onDetach.
 */
package com.telvira.app.mobile.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.library.metis.log.LogHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.BaseListRecyclerViewFragment;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.library.metis.utils.PreferenceUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.adapter.CastListAdapter;
import com.telvira.cast.Manifest;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.model.itunes.TrackDataSet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChartFragment extends BaseListRecyclerViewFragment {

    /**
     * Created lazily in getAdapter; loadData does nothing until it exists.
     */
    CastListAdapter mAdapter;
    /**
     * The spinner position, turned into a category id by Manifest.getCategoryId when loading.
     */
    int mCategoryIndex = 0;

    CastAPIClient.RANK_MODE mViewContentType = CastAPIClient.RANK_MODE.AUDIO;
    SharedPreferences mPreferences;

    /**
     * Every preference key triggers a reload, but only while an activity is attached.
     */
    SharedPreferences.OnSharedPreferenceChangeListener spChanged = (p, key) -> {
        if (isAttachedActivity()) {
            onReTry();
        }
    };

    public static Fragment newInstance() {
        return new ChartFragment();
    }

    @Override
    protected BasicListAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new CastListAdapter(getContext());
        }
        return mAdapter;
    }

    @Override
    protected void initView(View view) {
        View v = setInnerHeaderLayout(R.layout.header_layout_rank, 0);
        RadioGroup radioGroup = v.findViewById(R.id.radio_group);
        AppCompatSpinner spinner = v.findViewById(R.id.spinner_category);
        // An id other than audio or video leaves the mode as it was but still reloads.
        radioGroup.setOnCheckedChangeListener((r, selectedId) -> {
            LogHelper.d("BaseFragment", "setOnCheckedChangeListener : %s", selectedId);
            if (selectedId == R.id.radio_audio) {
                mViewContentType = CastAPIClient.RANK_MODE.AUDIO;
            } else if (selectedId == R.id.radio_video) {
                mViewContentType = CastAPIClient.RANK_MODE.VIDEO;
            }
            loadData();
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                LogHelper.d("BaseFragment", "OnItemSelectedListener : %s", position);
                mCategoryIndex = position;
                loadData();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_chart);
    }

    @Override
    protected void checkBannerControl() {
        FooterBannerControl.loadNextBanner(mRecyclerView);
    }

    @Override
    public void onAttach(Context context) {
        // If no preferences object is returned, no listener is registered; onDetach checks for
        // null in the same way.
        mPreferences = PreferenceUtil.getPreferences("setting_conf");
        if (mPreferences != null) {
            mPreferences.registerOnSharedPreferenceChangeListener(spChanged);
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        if (mPreferences != null) {
            mPreferences.unregisterOnSharedPreferenceChangeListener(spChanged);
        }
        super.onDetach();
    }

    @Override
    public void onReTry() {
        loadData();
    }

    private void loadData() {
        // Disposing the pending request first stops a slower, older response from filling the list
        // after a newer selection. clear rather than dispose keeps the container usable for the
        // new request.
        mCompositeDisposable.clear();
        // load data.
        if (mAdapter == null) {
            return;
        }
        mAdapter.clearData();
        hideMessage();
        Observable<TrackDataSet> observable = CastAPIClient.getInstance().getRankObservable(mViewContentType, Manifest.getCategoryId(mCategoryIndex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgress();
                    // The request is stored when it subscribes, so the next loadData can cancel
                    // it. doFinally hides the progress view on success, error or cancel.
                    mCompositeDisposable.add(disposable);
                })
                .doFinally(this::hideProgress);
        CastAPIClient.getInstance().subscribe(observable, new Response<TrackDataSet>() {
            @Override
            public void onResult(TrackDataSet data) {
                // Results that arrive after the fragment has left its activity are dropped.
                if (!isAttachedActivity()) {
                    return;
                }

                // A null set or a count of zero shows a message instead of the list; otherwise the
                // results replace the adapter's data.
                if (data == null || data.getResultCount() <= 0) {
                    showMessage("data is Empty");
                } else {
                    mAdapter.setData(data.getResults());
                }
            }

            @Override
            public void onError(ResponseError error) {
                showMessage(error);
            }
        });
    }
}
