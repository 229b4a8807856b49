/*
 * Shows a five-column grid of cards whose content depends on an action string: a collection lookup
 * or keyword search, a category chart, the user's subscriptions, or unplayed media. loadData reads
 * the action and its parameters from the fragment arguments, or else from the host activity's
 * intent, then picks one loader. Each loader runs its Observable through observableSetting, which
 * moves the work to an IO thread and shows a loading dialog. When the load finishes, it dismisses
 * the dialog and starts the entrance transition prepared in onCreate. Results go into the single
 * mRowsAdapter on the main thread, and pending work is cancelled in onDestroy.
 */
package com.telvira.app.tv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.dialog.LoadingDialog;
import com.telvira.app.R;
import com.telvira.app.tv.activity.BaseTvActivity;
import com.telvira.app.tv.activity.SearchActivity;
import com.telvira.app.tv.presenter.CardPresenterSelector;
import com.telvira.cast.Manifest;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseService;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.SubscriptionItem;
import com.telvira.cast.model.itunes.TrackDataSet;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/*
 * Fragment for VerticalGridPresenter
 */
public class VerticalGridFragment extends VerticalGridSupportFragment {
    static final String TAG = "TV_VerticalGridFragment";

    private static final int NUM_COLUMNS = 5;

    private ArrayObjectAdapter mRowsAdapter;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entrance transition is prepared only on a fresh start; observableSetting starts it
        // when the load finishes.
        if (savedInstanceState == null) {
            prepareEntranceTransition();
        }
        // setupFragment must run first because it creates mRowsAdapter, which every loader adds
        // into.
        setupFragment();
        loadData();
        AnalyticsHelper.sendScreenName(getActivity(), TAG, this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Disposing pending loads stops their callbacks. Disposal also runs doFinally, which
        // dismisses any loading dialog still shown.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    private void setupFragment() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();
        // Items are laid out five per row; for example, 12 results fill two full rows plus a third
        // row of 2.
        gridPresenter.setNumberOfColumns(NUM_COLUMNS);
        setGridPresenter(gridPresenter);

        mRowsAdapter = new ArrayObjectAdapter(new CardPresenterSelector(getActivity()));
        setAdapter(mRowsAdapter);
        setOnSearchClickedListener((View view) -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        });
        setOnItemViewClickedListener(new BaseItemClickListener(this.getActivity()));
    }

    private void loadData() {
        String action = null;
        // Fragment arguments win over the activity intent, which is consulted only when no
        // arguments were set.
        Bundle args = getArguments();
        Intent intent = getActivity().getIntent();

        if (args == null && intent != null) {
            // With extras, the action comes from the "ACTION" extra and defaults to the chart
            // action. Without extras, the intent's own action is used, and with neither nothing is
            // loaded.
            if (intent.getExtras() != null) {
                args = intent.getExtras();
                action = args.getString("ACTION", "com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK");
            } else if (!TextUtils.isEmpty(intent.getAction())) {
                action = intent.getAction();
            } else {
                return;
            }
        } else {
            // Arguments without an "ACTION" key also fall back to the chart view.
            action = args.getString("ACTION", "com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK");
        }
        CastAPIClient apiClient = CastAPIClient.getInstance();

        if (TextUtils.equals("com.telvira.podcast.ACTION.VIEW_COLLECTION.LEANBACK", action)) {
            String artistIds = args.getString("ARTIST_IDS");
            String keyword = args.getString("KEYWORD");
            String title  = args.getString("TITLE");

            setTitle(title);
            Observable<TrackDataSet> observable;
            // ARTIST_IDS takes priority: a non-null value triggers a lookup, and otherwise KEYWORD
            // is searched.
            if (artistIds != null) {
                observable = apiClient.lookUpObservable(artistIds);
            } else {
                observable = apiClient.search(keyword);
            }
            loadData(observable);

        } else if (TextUtils.equals("com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK", action)) {
            // Missing keys default to the all-ranks mode and to the category from
            // Manifest.getCategoryId(0). The title then appends that category's name.
            CastAPIClient.RANK_MODE rankMode = CastAPIClient.getRankMode(args.getInt("RANK_VIEW_MODE", CastAPIClient.RANK_MODE_VALUE_ALL));
            String categoryId = args.getString("RANK_CATEGORY_ID", Manifest.getCategoryId(0));
            setTitle(getString(R.string.title_chart) + "  - " + Manifest.getCategoryName(getActivity(), categoryId));
            loadData(apiClient.getRankObservable(rankMode, categoryId));

        } else if (TextUtils.equals("com.telvira.podcast.ACTION.VIEW_SUBSCRIPTION.LEANBACK", action)) {
            setTitle(getString(R.string.title_my_pod_cast));
            loadSubscription();
        } else if (TextUtils.equals("com.telvira.podcast.ACTION.VIEW_UNPLAYED.LEANBACK", action)) {
            setTitle(getString(R.string.title_unplayed));
            loadUnPlayed();
        }
    }

    /**
     * Callbacks check this because results may arrive after the fragment was removed from its
     * activity.
     */
    public boolean isAttachedActivity() {
        FragmentActivity activity = getActivity();
        return this.isAdded() && activity != null;
    }

    private void loadUnPlayed() {
        CastAPIClient apiClient = CastAPIClient.getInstance();
        apiClient.subscribe(observableSetting(DataBaseService.getUnPlayedMedia()),
                new Response<List<RSSPlayMediaItem>>() {
                    @Override
                    public void onResult(List<RSSPlayMediaItem> data) {
                        if (!isAttachedActivity()) {
                            return;
                        }

                        if (data != null && data.size() > 0) {
                            // Inserting at index 0 into an adapter that starts empty keeps the
                            // list's own order.
                            mRowsAdapter.addAll(0, data);
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                    }
                });
    }

    private void loadSubscription() {
        CastAPIClient apiClient = CastAPIClient.getInstance();
        apiClient.subscribe(observableSetting(DataBaseService.getSubscription()),
                new Response<List<SubscriptionItem>>() {
                    @Override
                    public void onResult(List<SubscriptionItem> data) {
                        if (!isAttachedActivity()) {
                            return;
                        }

                        if (data != null && data.size() > 0) {
                            mRowsAdapter.addAll(0, data);
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                    }
                });
    }

    private void loadData(Observable<TrackDataSet> observable) {
        CastAPIClient apiClient = CastAPIClient.getInstance();
        apiClient.subscribe(observableSetting(observable), new Response<TrackDataSet>() {
            @Override
            public void onResult(TrackDataSet data) {
                if (!isAttachedActivity()) {
                    return;
                }

                // A null body or a zero count adds nothing, leaving the grid empty.
                if (data != null && data.getResultCount() > 0) {
                    mRowsAdapter.addAll(0, data.results);
                }
            }

            @Override
            public void onError(ResponseError responseError) {
                if (!isAttachedActivity()) {
                    return;
                }
                // Assumes the host is a BaseTvActivity; the cast throws for any other activity.
                BaseTvActivity activity = (BaseTvActivity) getActivity();
                activity.showError(responseError, false);
            }
        });
    }

    /**
     * Wraps a loader's Observable so subscription runs on the IO scheduler and callbacks on the
     * main thread. Each call makes a new LoadingDialog, shown on subscribe and dismissed in
     * doFinally, which runs on success, error or disposal. That same doFinally starts the entrance
     * transition, so the grid animates in even when loading fails.
     */
    private Observable observableSetting(Observable observable) {
        LoadingDialog dialog = new LoadingDialog(getActivity());
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    dialog.show();
                    // Tracking the disposable lets onDestroy cancel this load.
                    mCompositeDisposable.add((Disposable) disposable);
                }).doFinally(() -> {
                    dialog.dismiss();
                    startEntranceTransition();
                });
    }
}
