package com.telvira.cast.db;

import android.content.Context;

import com.telvira.app.R;
import com.telvira.cast.model.CollectionData;
import com.telvira.cast.model.CollectionItem;
import com.telvira.cast.model.LocalMediaItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.SubscriptionItem;

import java.util.List;

import io.reactivex.Observable;

/**
 * Rx access to DataBaseManager for the screens. Each observable is lazy, so the query runs on the
 * scheduler the caller subscribes on, and emits exactly one value.
 */
public class DataBaseService {

    /**
     * The local collection shipped in the collection_item table; an empty table gives an empty
     * row rather than an error.
     */
    public static Observable<CollectionData> getCollection(Context context) {
        final String title = context.getString(R.string.title_collection);
        return Observable.fromCallable(() -> {
            CollectionData data = new CollectionData(title);
            data.setItemList(DataBaseManager.getInstance().queryForList(CollectionItem.class));
            return data;
        });
    }

    public static Observable<List<SubscriptionItem>> getSubscription() {
        return Observable.fromCallable(() -> DataBaseManager.getInstance().getSubscriptionList());
    }

    public static Observable<List<PlayMedia>> getPlayList(String order) {
        return Observable.fromCallable(() -> DataBaseManager.getInstance().getPlayList(order));
    }

    public static Observable<List<RSSPlayMediaItem>> getUnPlayedMedia() {
        return Observable.fromCallable(() -> DataBaseManager.getInstance().getUnPlayedRssItem());
    }

    public static Observable<Integer> getUnPlayedRssItemCount() {
        return Observable.fromCallable(() -> DataBaseManager.getInstance().getUnPlayedRssItemCount());
    }

    /**
     * viewType 2 lists downloaded videos, any other value the podcast audio files.
     */
    public static Observable<List<LocalMediaItem>> getLocalMedia(int viewType) {
        return Observable.fromCallable(() -> viewType == 2
                ? DataBaseManager.getInstance().getLocalVideo()
                : DataBaseManager.getInstance().getLocalMusic());
    }
}
