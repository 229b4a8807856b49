/*
 * Lists podcasts for a set of artist ids or for a search keyword, both read from the arguments
 * Bundle passed to newInstance. loadData runs when the view is set up, from the message callback
 * and on retry. Each run cancels the previous request, then queries on an IO thread and fills the
 * adapter on the main thread.
 */
package com.telvira.app.mobile.fragment;

import android.os.Bundle;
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

public class CollectionFragment extends BaseListRecyclerViewFragment {

    CastListAdapter mAdapter;

    /**
     * The Bundle is expected to carry "ARTIST_IDS" or "KEYWORD", which loadData reads.
     */
    public static BaseFragment newInstance(Bundle filter) {
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(filter);
        return fragment;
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
        loadData();
        // The message view's callback runs the same load again.
        setMessageCallback(() -> loadData());
    }


    void loadData() {
        // Cancels any request still pending, so only the latest load can fill the list.
        mCompositeDisposable.clear();

        Bundle argument = getArguments();
        // Without arguments, an error message is shown and no request is made.
        if (argument == null) {
            showMessage(getString(R.string.media_error_malformed));
        } else {
            hideMessage();
            String ids = argument.getString("ARTIST_IDS");
            String word = argument.getString("KEYWORD");
            CastAPIClient castAPIClient = CastAPIClient.getInstance();
            Observable<TrackDataSet> observable;
            // Artist ids take precedence; the keyword is used only when ARTIST_IDS is absent.
            if (ids != null) {
                observable = castAPIClient.lookUpObservable(ids);
            } else {
                // for keyword
                observable = castAPIClient.search(word);
            }

            observable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        showProgress();
                        // The request is stored when it subscribes so a later loadData can cancel
                        // it; doFinally hides progress on every ending.
                        mCompositeDisposable.add(disposable);
                    })
                    .doFinally(this::hideProgress);
            castAPIClient.subscribe(observable, new Response<TrackDataSet>() {
                @Override
                public void onResult(TrackDataSet trackDataSet) {
                    if (!isAttachedActivity()) {
                        return;
                    }
                    // Results that are null or empty leave the list as it is and show no message.
                    // The adapter is not cleared before a load, so earlier entries remain.
                    if (trackDataSet == null
                            || trackDataSet.getResultCount() <= 0) {
                        return;
                    }
                    mAdapter.setData(trackDataSet.getResults());
                }

                @Override
                public void onError(ResponseError error) {
                    showMessage(error);
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.rss_detail_collection_name);
    }

    @Override
    protected void checkBannerControl() {
        FooterBannerControl.loadNextBanner(mRecyclerView);
    }

    @Override
    public void onReTry() {
        loadData();
    }

}
