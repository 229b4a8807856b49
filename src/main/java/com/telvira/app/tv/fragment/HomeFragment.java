/*
 * Builds the TV home browse screen as a list of rows: recommendation charts fetched from the
 * network, plus local rows for now playing, subscriptions, play list and collection that are
 * added, replaced or removed as their data changes. Local rows carry fixed header ids 0 to 3 and
 * chart rows ids from 1000 up, and every row lookup and insertion goes by that header id, keeping
 * local rows ahead of the charts in id order. A database-change broadcast refreshes the
 * subscription row, and media-controller callbacks refresh the play list and now playing rows. All
 * RxJava subscriptions share one CompositeDisposable.
 */
package com.telvira.app.tv.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.dialog.LoadingDialog;
import com.telvira.app.R;
import com.telvira.app.tv.activity.BaseTvActivity;
import com.telvira.app.tv.activity.PlayerBaseTVActivity;
import com.telvira.app.tv.activity.SearchActivity;
import com.telvira.app.tv.presenter.CardPresenterSelector;
import com.telvira.app.tv.presenter.IconHeaderItemPresenter;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.db.DataBaseService;
import com.telvira.cast.model.CollectionData;
import com.telvira.cast.model.MoreItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.Recommend;
import com.telvira.cast.model.SubscriptionItem;
import com.telvira.cast.service.MediaQueueHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BrowseSupportFragment implements OnItemViewSelectedListener {
    /**
     * Holds the home rows; every lookup casts its items to ListRow, so only ListRows may be added
     * here.
     */
    private ArrayObjectAdapter mRowsAdapter;

    /**
     * clear, unlike dispose, leaves the container usable, so new subscriptions can still be added
     * after a reload or a rebuilt view.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Header ids of the local rows; myInsertPosition orders rows by these ids, so now playing
     * comes first and collection last among the local rows.
     */
    final int NOW_PLAYING = 0;
    final int SUBSCRIPTION = 1;
    final int PLAY_LIST = 2;
    final int COLLECTION = 3;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpUI();
        setupEventListeners();
        // Paired with startEntranceTransition in showResult, so the entrance animation waits until
        // the chart rows are in place.
        prepareEntranceTransition();
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(mRowsAdapter);
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a PlayerBaseTVActivity; receiver and callback
        // registered here are removed only in onDetach, so they stay active for the whole
        // attachment, including while the view is destroyed.
        PlayerBaseTVActivity activity = (PlayerBaseTVActivity) getActivity();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).
                    registerReceiver(mBroadcastReceiver, DataBaseManager.DATABASE_DATA_CHANGE_INTENT_FILTER);
            activity.addMediaControllerCallback(mediaControllerCallback);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending loads so their results are not applied to rows of a view that no longer
        // exists.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        mCompositeDisposable.clear();
        PlayerBaseTVActivity activity = (PlayerBaseTVActivity) getActivity();
        if (activity != null) {
            activity.removeMediaControllerCallback(mediaControllerCallback);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(mBroadcastReceiver);
        }
        super.onDetach();
    }

    private void setUpUI() {
        setBadgeDrawable(getActivity().getResources().getDrawable(
                R.drawable.app_banner, null));

        setTitle("Title goes here"); // Badge, when set, takes precedent
        // over title

        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        // Every header, whatever its row, gets a new IconHeaderItemPresenter.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new IconHeaderItemPresenter();
            }
        });
    }

    private void setupEventListeners() {
        setOnSearchClickedListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        setOnItemViewClickedListener(new BaseItemClickListener(getActivity()));
        setOnItemViewSelectedListener(this);
    }

    private void loadData() {
        // Disposes any previous chart load and any pending local-row queries before the new
        // request starts.
        mCompositeDisposable.clear();
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        // The loading dialog opens on subscription, and doFinally closes it on success, error or
        // disposal, so clearing the container never leaves it showing.
        Observable<Map<String, Recommend>> observable =
                CastAPIClient.getInstance().getRecommendObservable(CastAPIClient.RANK_MODE.ALL, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            mCompositeDisposable.add(disposable);
                            dialog.show();
                        })
                        .doFinally(() -> dialog.dismiss());
        CastAPIClient.getInstance().subscribe(observable, new Response<Map<String, Recommend>>() {
            @Override
            public void onResult(Map<String, Recommend> result) {
                // A null or empty map leaves the current rows unchanged.
                if (result != null && result.size() > 0) {
                    showResult(result);
                }
            }

            @Override
            public void onError(ResponseError e) {
                showError(e);
            }
        });
    }

    void showError(ResponseError e) {
        ((BaseTvActivity) getActivity()).showError(e, false);
    }

    private void showResult(Map<String, Recommend> result) {
        // After clearing, no local rows remain, so checkCollection and checkSubscription add them
        // again; their queries finish later on the main thread and insert ahead of the chart rows
        // added by then.
        mRowsAdapter.clear();
        // Chart ids start at 1000 so they never collide with local ids 0 to 3 and always sort
        // after them in myInsertPosition.
        long rowId = 1000;
        checkCollection();
        checkSubscription();
        // The entry under key "26" is taken out of the map so it becomes the first chart row,
        // without a more item, and the loop below does not repeat it.
        Recommend recommend = result.remove("26");
        if (recommend != null) {
            mRowsAdapter.add(makeRow(rowId++, recommend.getTitleText(), recommend.getItemList()));
        }
        Iterator<String> keys = result.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            Recommend rec = result.get(key);
            // Every other chart row ends with a MoreItem whose bundle carries an action, the
            // all-rank mode and this chart's category id.
            Bundle bundle = new Bundle();
            bundle.putString("ACTION", "com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK");
            bundle.putInt("RANK_VIEW_MODE", CastAPIClient.RANK_MODE_VALUE_ALL);
            bundle.putString("RANK_CATEGORY_ID", rec.getCategoryId());
            MoreItem more = new MoreItem(rec.getTitleText(), rec.getMoreText(), bundle);
            mRowsAdapter.add(makeRow(rowId++, rec.getTitleText(), rec.getItemList(), more));
        }
        startEntranceTransition();
    }

    void checkCollection() {
        // The collection row is added at most once: the check runs before querying and again on
        // the result, since the row may appear while the query runs.
        if (!hasAdded(COLLECTION)) {
            final Observable<CollectionData> observable =
                    DataBaseService.getCollection(getContext())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));

            CastAPIClient.getInstance().subscribe(observable, new Response<CollectionData>() {
                @Override
                public void onResult(CollectionData result) {
                    if (result != null && !hasAdded(COLLECTION)) {
                        int po = myInsertPosition(COLLECTION);
                        mRowsAdapter.add(po, makeRow(COLLECTION, result.getTitleText(), result.getItemList()));
                    }
                }

                @Override
                public void onError(ResponseError e) {
                }
            }, false);
        }
    }

    void checkSubscription() {
        final Observable<List<SubscriptionItem>> observable =
                DataBaseService.getSubscription()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));
        CastAPIClient.getInstance().subscribe(observable, new Response<List<SubscriptionItem>>() {
            @Override
            public void onResult(List<SubscriptionItem> result) {
                // A non-empty result replaces an existing subscription row in place or inserts a
                // new one; an empty result removes the row if present.
                if (result != null && result.size() > 0) {
                    ListRow row = makeRow(SUBSCRIPTION, getString(R.string.title_my_pod_cast), result);
                    if (hasAdded(SUBSCRIPTION)) {
                        mRowsAdapter.replace(getAdapterPosition(SUBSCRIPTION), row);
                    } else {
                        mRowsAdapter.add(myInsertPosition(SUBSCRIPTION), row);
                    }
                } else if (hasAdded(SUBSCRIPTION)) {
                    mRowsAdapter.removeItems(getAdapterPosition(SUBSCRIPTION), 1);
                }
            }

            @Override
            public void onError(ResponseError e) {

            }
        }, false);
    }

    void checkPlayList() {
        final Observable<List<PlayMedia>> observable =
                DataBaseService.getPlayList(null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));
        // Same add, replace or remove handling as checkSubscription, applied to the play list row.
        CastAPIClient.getInstance().subscribe(observable, new Response<List<PlayMedia>>() {
            @Override
            public void onResult(List<PlayMedia> result) {
                if (result != null && result.size() > 0) {
                    ListRow row = makeRow(PLAY_LIST, getString(R.string.title_play_list), result);
                    if (hasAdded(PLAY_LIST)) {
                        mRowsAdapter.replace(getAdapterPosition(PLAY_LIST), row);
                    } else {
                        mRowsAdapter.add(myInsertPosition(PLAY_LIST), row);
                    }
                } else if (hasAdded(PLAY_LIST)) {
                    mRowsAdapter.removeItems(getAdapterPosition(PLAY_LIST), 1);
                }
            }

            @Override
            public void onError(ResponseError e) {

            }
        }, false);
    }

    void checkNowPlaying() {
        // Builds a one-card row from the active media metadata, with its track number as the queue
        // item id; with no active media the row is removed.
        MediaMetadataCompat metadataCompat = MediaQueueHelper.getInstance().getActiveMediaMetadata();
        if (metadataCompat != null) {
            MediaSessionCompat.QueueItem qItem = new MediaSessionCompat.QueueItem(metadataCompat.getDescription(), metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER));
            CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getActivity());
            ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(cardPresenterSelector);
            rowAdapter.add(0, qItem.getQueueItem());
            HeaderItem headerItem = new HeaderItem(NOW_PLAYING, "NOW PLAYING");
            if (hasAdded(NOW_PLAYING)) {
                mRowsAdapter.replace(getAdapterPosition(NOW_PLAYING), new ListRow(headerItem, rowAdapter));
            } else {
                // NOW_PLAYING is 0, so here it serves as the adapter index and puts the row at the
                // top.
                mRowsAdapter.add(NOW_PLAYING, new ListRow(headerItem, rowAdapter));
            }
        } else {
            if (hasAdded(NOW_PLAYING)) {
                mRowsAdapter.removeItems(getAdapterPosition(NOW_PLAYING), 1);
            }
        }
    }

    /**
     * Created on first use and then shared by every row built through makeRow.
     */
    private PresenterSelector getCardPresenterSelector() {
        if (cardPresenterSelector == null)
            cardPresenterSelector = new CardPresenterSelector(getActivity());
        return cardPresenterSelector;
    }

    PresenterSelector cardPresenterSelector;

    /**
     * Appends any more items after the data items, so a more card always ends the row;
     * makeRow(1000, title, items) passes an empty array and adds none.
     */
    ListRow makeRow(long id, String name, Collection data, MoreItem... morItem) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(getCardPresenterSelector());
        rowAdapter.addAll(0, data);
        if (morItem != null && morItem.length > 0) {
            for (MoreItem more : morItem) {
                rowAdapter.add(more);
            }
        }
        HeaderItem headerItem = new HeaderItem(id, name);
        return new ListRow(headerItem, rowAdapter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String table = intent.getStringExtra("TABLE");
                // Only changes to the rss_item table refresh the subscription row; broadcasts for
                // other tables are ignored.
                if (TextUtils.equals(table, "rss_item")) {
                    checkSubscription();
                }
            }
        }
    };

    private final PlayerBaseTVActivity.MediaControllerCallback mediaControllerCallback = new PlayerBaseTVActivity.MediaControllerCallback() {

        // Every controller event triggers the same two refreshes: an asynchronous play list query
        // and a synchronous now playing update.
        @Override
        public void onConnected(MediaControllerCompat mediaController) {
            checkPlayList();
            checkNowPlaying();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            checkPlayList();
            checkNowPlaying();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            checkPlayList();
            checkNowPlaying();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            checkPlayList();
            checkNowPlaying();
        }
    };


    /**
     * @return The position of item with certain Id
     */
    private int getAdapterPosition(int id) {
        // Linear scan by header id; returns -1 when no row matches, so callers check hasAdded
        // first.
        for (int i = 0; i < mRowsAdapter.size(); i++) {
            ListRow row = (ListRow) mRowsAdapter.get(i);
            if (row.getHeaderItem().getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return Whether a row with certain Id has been added
     */
    private boolean hasAdded(int id) {
        // Same scan as getAdapterPosition, reporting only whether a match exists.
        for (int i = 0; i < mRowsAdapter.size(); i++) {
            ListRow row = (ListRow) mRowsAdapter.get(i);
            if (row.getHeaderItem().getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first row whose id is at least id, or the index after the lower-id
     * rows. Only the first id rows are checked, since at most that many distinct local ids lie
     * below id. With rows 0, 3, 1000 and id 1, length is min(3, 1) = 1 and row 0 has id 0, so the
     * result is 1. With rows 1000, 1001 and id 3, row 0 already has id 1000 >= 3, giving 0.
     */
    private int myInsertPosition(int id) {
        int position = 0;
        // An empty adapter gives position 0.
        if (mRowsAdapter != null && mRowsAdapter.size() > 0) {
            int length = Math.min(mRowsAdapter.size(), id);
            for (int i = 0; i < length; i++) {
                ListRow row = (ListRow) mRowsAdapter.get(i);
                if (row.getHeaderItem().getId() >= id) {
                    return i;
                }
            }
            // every checked row has a lower id, so insert after them
            position = length;
        }
        return position;
    }

    /**
     * Registered in setupEventListeners; selection events are received and do nothing.
     */
    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
    }
}
