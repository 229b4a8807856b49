/*
 * Chooses the card presenter for each item in a leanback row by the item's class, creating each
 * presenter on first use and reusing it afterwards. getPresenter tests the types in a fixed order
 * and returns null for any other class. getPresenters creates and returns one presenter per enum
 * value.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.telvira.cast.model.CollectionItem;
import com.telvira.cast.model.MoreItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;

import java.util.HashMap;

public class CardPresenterSelector extends PresenterSelector {
    public enum Type {
        TRACK_ITEM, COLLECTION, SUBSCRIPTION_ITEM, RSS_ITEM, QUEUE_ITEM, PLAY_MEDIA, MORE
    }

    /**
     * One cached presenter per Type, filled lazily by checkMap.
     */
    private final HashMap<Type, Presenter> presenters = new HashMap<Type, Presenter>();
    private final Context mContext;

    public CardPresenterSelector(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public Presenter getPresenter(Object o) {
        if (o instanceof TrackItem) {
            return checkMap(Type.TRACK_ITEM);
        } else if (o instanceof RssItem) {
            return checkMap(Type.RSS_ITEM);
        } else if (o instanceof CollectionItem) {
            return checkMap(Type.COLLECTION);
        } else if (o instanceof MediaSessionCompat.QueueItem) {
            return checkMap(Type.QUEUE_ITEM);
        } else if (o instanceof PlayMedia) {
            return checkMap(Type.PLAY_MEDIA);
        } else if (o instanceof MoreItem) {
            return checkMap(Type.MORE);
        }
        // Items of any unlisted class get no presenter.
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        // The array follows the enum order, so it always has seven entries and forces every
        // presenter to be created.
        Type[] values = Type.values();
        Presenter[] presenters = new Presenter[values.length];
        for (int i = 0; i < presenters.length; i++) {
            presenters[i] = checkMap(values[i]);
        }
        return presenters;
    }

    Presenter checkMap(Type type) {
        Presenter presenter = presenters.get(type);

        // On a miss, the presenter is built with the stored context. TRACK_ITEM and
        // SUBSCRIPTION_ITEM both use TrackPresenter, but each caches its own instance.
        if (presenter == null) { // init
            switch (type) {
                case TRACK_ITEM:
                case SUBSCRIPTION_ITEM:
                    presenter = new TrackPresenter(mContext);
                    break;
                case RSS_ITEM:
                    presenter = new RSSItemPresenter(mContext);
                    break;
                case QUEUE_ITEM:
                    presenter = new QueueItemPresenter(mContext);
                    break;
                case COLLECTION:
                    presenter = new CollectionPresenter(mContext);
                    break;
                case PLAY_MEDIA:
                    presenter = new PlayMediaItemPresenter(mContext);
                    break;
                case MORE:
                    presenter = new MorePresenter(mContext);
                    break;
            }
        }
        // Runs on hits as well; the same instance is put back, so the map does not change.
        presenters.put(type, presenter);

        return presenter;
    }
}
