/*
 * Maps each list item to a view-holder kind by the item's runtime class, then builds the matching
 * holder for that kind. getItemViewType turns the item at a position into one of the HOLDER_TYPE_
 * codes below, and doCreateViewHolder gets that code back and inflates the layout and holder it
 * stands for. Items of any other class fall back to the superclass's view type, and this class
 * creates no holder for such codes.
 */
package com.telvira.app.mobile.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.ui.recyclerView.viewholder.SimpleViewHolder;
import com.telvira.app.R;
import com.telvira.app.mobile.viewholder.ReviewItemViewHolder;
import com.telvira.app.mobile.viewholder.RssItemViewHolder;
import com.telvira.app.mobile.viewholder.SubscriptionViewHolder;
import com.telvira.app.mobile.viewholder.TrackViewHolder;
import com.telvira.app.mobile.viewholder.UnPlayMediaViewHolder;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.SubscriptionItem;
import com.telvira.cast.model.itunes.ReviewDataSet;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;

public class CastListAdapter extends BasicListAdapter {

    /**
     * Codes are matched by value in both methods, so any code a subclass adds must not reuse one
     * of these; RecommendListAdapter starts its own at 100.
     */
    public static final int HOLDER_TYPE_TRACK = 1;
    public static final int HOLDER_TYPE_RSS_ITEM = 3;
    public static final int HOLDER_TYPE_REVIEW_ITEM = 5;
    public static final int HOLDER_TYPE_SUBSCRIPTION_ITEM = 6;
    public static final int HOLDER_TYPE_UN_PLAY_MEDIA_ITEM = 9;


    public CastListAdapter(Context context) {
        super(context);
    }

    /**
     * Holder stays null for any code missing from the switch, such as the fallback type returned
     * for unrecognised items.
     */
    protected BasicViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {

        BasicViewHolder holder = null;

        switch (viewType) {
            case HOLDER_TYPE_TRACK:
                // Track rows use the holder's own layout constant, while RSS and review rows use
                // app layouts and subscription and unplayed-media rows share the simple holder's
                // layout.
                holder = new TrackViewHolder(getContext(), inflateLayout(getContext(), parent, TrackViewHolder.LAYOUT));
                break;
            case HOLDER_TYPE_RSS_ITEM:
                holder = new RssItemViewHolder(getContext(), inflateLayout(getContext(), parent, R.layout.list_item_podcast_rss));
                break;
            case HOLDER_TYPE_REVIEW_ITEM:
                holder = new ReviewItemViewHolder(getContext(), inflateLayout(getContext(), parent, R.layout.list_item_podcast_review));
                break;
            case HOLDER_TYPE_SUBSCRIPTION_ITEM:
                holder = new SubscriptionViewHolder(getContext(), inflateLayout(getContext(), parent, SimpleViewHolder.LAYOUT));
                break;
            case HOLDER_TYPE_UN_PLAY_MEDIA_ITEM:
                holder = new UnPlayMediaViewHolder(getContext(), inflateLayout(getContext(), parent, SimpleViewHolder.LAYOUT));
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Returns early so getItem is never asked for the -1 position RecyclerView uses for "no
        // position".
        if (position == RecyclerView.NO_POSITION) {
            return super.getItemViewType(position);
        }

        Object item = getItem(position);

        if (item == null) return super.getItemViewType(position);

        // The first matching instanceof wins, so the order only matters if one of these model
        // classes extends another.
        if (item instanceof SubscriptionItem) {
            return HOLDER_TYPE_SUBSCRIPTION_ITEM;
        } else if (item instanceof TrackItem) {
            return HOLDER_TYPE_TRACK;
        } else if (item instanceof RssItem) {
            return HOLDER_TYPE_RSS_ITEM;
        } else if (item instanceof RSSPlayMediaItem) {
            return HOLDER_TYPE_UN_PLAY_MEDIA_ITEM;
        } else if (item instanceof ReviewDataSet.Review) {
            return HOLDER_TYPE_REVIEW_ITEM;
        }
        return super.getItemViewType(position);
    }
}
