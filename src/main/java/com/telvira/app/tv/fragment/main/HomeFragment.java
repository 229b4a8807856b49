/*
 * Builds the home screen as card rows: an optional "NOW PLAYING" row at position 0 that follows
 * the active media, a collection row read from the local database, and recommendation rows fetched
 * over the network. loadData starts the collection query before the base class's network load, and
 * each result adds rows as it arrives. Rows are told apart by header id: 0 for now playing, 1 for
 * the collection, and 1000 upward for recommendations, which the lookup helpers search for. The
 * media controller callback, registered from attach to detach, rebuilds or removes the now-playing
 * row on each connection, playback state, metadata or queue change.
 */
package com.telvira.app.tv.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.telvira.app.tv.activity.PlayerBaseTVActivity;
import com.telvira.app.tv.fragment.BaseNetworkRowsFragment;
import com.telvira.app.tv.presenter.CardPresenterSelector;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseService;
import com.telvira.cast.model.CollectionData;
import com.telvira.cast.model.Recommend;
import com.telvira.cast.service.MediaQueueHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseNetworkRowsFragment<Map<String, Recommend>> {
    final String SCREEN_NAME = "TV_HomeFragment";


    /**
     * Fixed rank mode, passed to the API and also stored in each recommendation's parameters.
     */
    private final int rankMode = 0;


    /**
     * These values serve both as header ids and as target positions: now playing is kept at index
     * 0 and the collection is inserted at or before index 1.
     */
    private final int NOW_PLAYING = 0;
    private final int COLLECTION = 1;



    public HomeFragment() {

    }

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected String getScreenName() {
        return SCREEN_NAME;
    }

    @Override
    protected boolean isNetworkUse() {
        return true;
    }

    @Override
    protected void initArguments() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the removal in onDetach; a null activity just skips registration.
        PlayerBaseTVActivity activity = (PlayerBaseTVActivity) getActivity();
        if (activity != null) activity.addMediaControllerCallback(mediaControllerCallback);
    }

    @Override
    public void onDetach() {
        PlayerBaseTVActivity activity = (PlayerBaseTVActivity) getActivity();
        if (activity != null) activity.removeMediaControllerCallback(mediaControllerCallback);
        super.onDetach();
    }

    @Override
    protected void loadData() {
        // The collection query starts before the network load, and myInsertPosition keeps its row
        // near the top whichever result comes back first.
        checkCollection();
        super.loadData();
    }

    @Override
    protected Observable<Map<String, Recommend>> getObservable() {
        return CastAPIClient.getInstance().getRecommendObservable(CastAPIClient.getRankMode(rankMode), true);
    }

    @Override
    public void onResult(Map<String, Recommend> result) {
        if (!isAttachedActivity()) return;
        // pos is taken before the loop, so the row for key "26" is inserted where this batch
        // begins. Example: with 2 rows present and two other rows already appended in this call at
        // 2 and 3, the "26" row goes to index 2, ahead of them.
        int pos = mRowsAdapter.size();
        // Ids start at 1000 so these rows never match the ids 0 and 1 searched by hasAdded.
        long id = 1000;
        for (String key : result.keySet()) {
            Recommend recommend = result.get(key);
            if (null == recommend) continue;
            Bundle param1 = new Bundle();
            param1.putString("ACTION", "com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK");
            param1.putInt("RANK_VIEW_MODE", rankMode);
            param1.putString("RANK_CATEGORY_ID", recommend.getCategoryId());
            long keyValue = id++;
            ListRow listRow = makeRow(keyValue, recommend.getTitleText(), recommend.getItemList());
            if (TextUtils.equals(key, "26")) mRowsAdapter.add(pos, listRow);
            else
                mRowsAdapter.add(listRow);
        }
    }


    private final PlayerBaseTVActivity.MediaControllerCallback mediaControllerCallback = new PlayerBaseTVActivity.MediaControllerCallback() {

        @Override
        public void onConnected(MediaControllerCompat mediaController) {
            checkNowPlaying();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            checkNowPlaying();
        }


        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            checkNowPlaying();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            checkNowPlaying();
        }

    };


    private void checkCollection() {
        // No query runs when a collection row is already present.
        if (!hasAdded(COLLECTION)) {
            Observable<CollectionData> observable = DataBaseService
                    .getCollection(getContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable));

            Response<CollectionData> response = new Response<CollectionData>() {
                @Override
                public void onResult(CollectionData item) {
                    if (!isAttachedActivity()) return;
                    // Checked again because a collection row may have been added while the query
                    // ran; a null result adds no row.
                    if (item != null && !hasAdded(COLLECTION)) {
                        mRowsAdapter.add(myInsertPosition(COLLECTION), makeRow((long) COLLECTION, item.getTitleText(), item.getItemList()));
                    }
                }

                // On error no collection row is added and nothing is retried.
                @Override
                public void onError(ResponseError error) {
                }
            };
            CastAPIClient.getInstance().subscribe(observable, response, false);
        }
    }

    private void checkNowPlaying() {
        // Controller events can arrive before the adapter exists; they are dropped then.
        if (mRowsAdapter == null) return;

        MediaMetadataCompat metadata = MediaQueueHelper.getInstance().getActiveMediaMetadata();
        if (metadata != null) {
            // The queue item id is the metadata's track number.
            MediaSessionCompat.QueueItem item = new MediaSessionCompat.QueueItem(metadata.getDescription(),
                    metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER));
            CardPresenterSelector presenterSelector = new CardPresenterSelector(getActivity());
            ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(presenterSelector);
            arrayObjectAdapter.add(0, item);
            HeaderItem headerItem = new HeaderItem(NOW_PLAYING, "NOW PLAYING");
            // Replacing keeps one NOW PLAYING row at index 0 rather than stacking a new one above
            // it on each event.
            if (hasNowPlayingAdded()) mRowsAdapter.replace(NOW_PLAYING, new ListRow(headerItem, arrayObjectAdapter));
            else
                mRowsAdapter.add(NOW_PLAYING, new ListRow(headerItem, arrayObjectAdapter));

        } else {
            // With no active metadata, an existing NOW PLAYING row is removed and nothing else
            // changes.
            if (hasNowPlayingAdded()) mRowsAdapter.removeItems(NOW_PLAYING, 1);
        }
    }

    private boolean hasNowPlayingAdded() {
        // Only index 0 is inspected, and an empty adapter returns false before get(0) is reached;
        // every row is assumed to be a ListRow.
        return !(mRowsAdapter == null || mRowsAdapter.size() <= 0) && ((ListRow) mRowsAdapter.get(NOW_PLAYING)).getHeaderItem().getId() == NOW_PLAYING;
    }

    private boolean hasAdded(int id) {
        // A linear scan over all rows, each cast to ListRow.
        for (int i = 0; i < mRowsAdapter.size(); i++) {
            ListRow listRow = ((ListRow) mRowsAdapter.get(i));
            if (listRow.getHeaderItem().getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when no row carries the id.
     */
    private int getAdapterPosition(int id) {
        for (int i = 0; i < mRowsAdapter.size(); i++) {
            ListRow listRow = ((ListRow) mRowsAdapter.get(i));
            if (listRow.getHeaderItem().getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Examines at most the first id rows and returns the first position whose header id is >= id.
     * Otherwise it returns the position after the rows examined (0 when the adapter is empty), so
     * for id 1 the row goes after a NOW PLAYING row at position 0.
     */
    private int myInsertPosition(int id) {
        if (null == mRowsAdapter || mRowsAdapter.size() <= 0) {
            return 0;
        } else {
            int insertPosition = mRowsAdapter.size();

            // Example with id 1 and rows whose ids are 1000 and 1001: min is 1, the row at 0 has
            // id 1000 >= 1, so 0 is returned and the collection goes above the recommendations.
            int min = Math.min(insertPosition, id);
            for (int i = 0; i < min; i++) {
                ListRow listRow = ((ListRow) mRowsAdapter.get(i));
                long identifier = listRow.getHeaderItem().getId();
                if (identifier >= id) {
                    return i;
                }
            }
            return min;
        }
    }
}
