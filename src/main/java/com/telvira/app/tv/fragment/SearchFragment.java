/*
 * Provides TV search: a submitted text or voice query is sent to the podcast search API, and the
 * response is shown as one titled row of cards in the results adapter. loadQuery cancels any
 * earlier request and clears old results before subscribing, and setResult replaces the row on the
 * main thread once data arrives. Without RECORD_AUDIO, voice input goes through an external
 * recognizer activity. Its reply returns in onActivityResult and is fed back as a submitted query.
 * Pending requests are tracked in a CompositeDisposable and cancelled in onDestroy.
 */
package com.telvira.app.tv.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.SpeechRecognitionCallback;

import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.utils.PackageUtil;
import com.telvira.app.R;
import com.telvira.app.tv.activity.BaseTvActivity;
import com.telvira.app.tv.presenter.CardPresenterSelector;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.model.itunes.TrackDataSet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public class SearchFragment extends SearchSupportFragment
        implements SearchSupportFragment.SearchResultProvider {

    private static final String TAG = "TV_SearchFragment";

    /**
     * Request code matched in onActivityResult to pick out the recognizer's reply.
     */
    private static final int REQUEST_SPEECH = 0x00000010;
    private static final boolean FINISH_ON_RECOGNIZER_CANCELED = true;
    private String mQuery;

    private SpeechRecognizer speech;


    private ArrayObjectAdapter mRowsAdapter;

    /**
     * Set by setResult. It is needed because a no-results search still leaves one row in
     * mRowsAdapter.
     */
    private boolean mResultsFound = false;

    PresenterSelector cardPresenterSelector;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardPresenterSelector = new CardPresenterSelector(getActivity());
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // The fragment is its own result provider, so the search UI uses getResultsAdapter and the
        // query callbacks below.
        setSearchResultProvider(this);
        setOnItemViewClickedListener(new BaseItemClickListener(getActivity()));
        if (!PackageUtil.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            // SpeechRecognitionCallback is not required and if not provided recognition will be handled
            // using internal speech recognizer, in which case you must have RECORD_AUDIO permission
            setSpeechRecognitionCallback(new SpeechRecognitionCallback() {
                @Override
                public void recognizeSpeech() {
                    try {
                        startActivityForResult(getRecognizerIntent(), REQUEST_SPEECH);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "Cannot find activity for speech recognizer", e);
                    }
                }
            });
        }
        AnalyticsHelper.sendScreenName(getActivity(), TAG, this.getClass().getSimpleName());
    }

    /**
     * Guards callbacks that may arrive after the fragment was removed, since getString and adapter
     * updates need an attached fragment.
     */
    public boolean isAttachedActivity() {
        FragmentActivity activity = getActivity();
        return this.isAdded() && activity != null;
    }

    private void loadQuery(String query) {
        AnalyticsHelper.sendLog("TV_SEARCH", "query", query);
        // The query is logged before this check, so empty and "nil" submissions are still reported
        // but send no request.
        if (TextUtils.isEmpty(query) || query.equals("nil")) return;
        // Cancelling earlier subscriptions first keeps a slow previous response from overwriting
        // this query's results.
        mCompositeDisposable.clear();
        mRowsAdapter.clear();

        mQuery = query;
        Observable<TrackDataSet> call = CastAPIClient.getInstance().search(mQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> {
                    mCompositeDisposable.add(disposable);
                });

        CastAPIClient.getInstance().subscribe(call, new Response<TrackDataSet>() {
            @Override
            public void onResult(TrackDataSet data) {
                if (!isAttachedActivity()) {
                    return;
                }

                // A null body and a zero result count both show the no-results title over an empty
                // row.
                if (data == null || data.getResultCount() == 0) {
                    setResult(getString(R.string.no_search_results, mQuery), null);
                } else {
                    setResult(getString(R.string.search_results, mQuery), data.getResults());
                }
            }

            @Override
            public void onError(ResponseError responseError) {
                // Assumes the host is a BaseTvActivity; any other host makes this cast throw.
                BaseTvActivity activity = (BaseTvActivity) getActivity();
                if (activity != null) {
                    activity.showError(responseError, false);
                }
            }
        });
    }

    /**
     * Always replaces the results with exactly one row. Example: an empty list gives mRowsAdapter
     * size 1 and mResultsFound false, while three items give size 1 and true.
     */
    void setResult(String title, Collection objList) {
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenterSelector);
        if (objList != null && objList.size() > 0)
            listRowAdapter.addAll(0, objList);
        HeaderItem header = new HeaderItem(title);
        mRowsAdapter.clear();
        mRowsAdapter.add(new ListRow(header, listRowAdapter));
        mResultsFound = listRowAdapter.size() > 0;
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return mRowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Returning false means nothing is searched while typing; requests go out only on submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        loadQuery(query);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SPEECH:
                if (resultCode == Activity.RESULT_OK) {
                    // Passing true submits the recognized text, which leads back to
                    // onQueryTextSubmit and then loadQuery.
                    setSearchQuery(data, true);
                } else if (!hasResults()) {
                    if (LogHelper.isDebugLevel()) {
                        LogHelper.v(TAG, "Voice search canceled");
                    }

                    // Keep focus on the search orb so the user can try again and/or use
                    // on-screen keyboard, or the system's speech recognizer.
                    View searchOrb = getView().findViewById(R.id.lb_search_bar_speech_orb);
                    searchOrb.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    public boolean hasResults() {
        // Both checks are required, because the row count alone is 1 even after a no-results
        // search.
        return mRowsAdapter.size() > 0 && mResultsFound;
    }

    @Override
    public void onDestroy() {
        // Cancels any search still in flight so its callback does not run against a destroyed
        // fragment.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Needs the view to exist; before onCreateView or after onDestroyView, getView() returns null
     * and this call fails.
     */
    public void focusOnSearch() {
        getView().findViewById(R.id.lb_search_bar).requestFocus();
    }
}
