/*
 * Extends the cast list's item-to-holder mapping with the row kinds of a recommendation screen.
 * Its four codes are checked first, and any other item falls through to CastListAdapter's mapping.
 * Track rows get a horizontal holder instead of the parent's. Recommend and CollectionData rows
 * each host a fresh nested RecommendListAdapter, so their children use this same mapping.
 */
package com.telvira.app.mobile.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.telvira.app.R;
import com.telvira.app.mobile.model.ViewPagerTrackData;
import com.telvira.app.mobile.viewholder.CollectionViewHolder;
import com.telvira.app.mobile.viewholder.HorizontalListViewHolder;
import com.telvira.app.mobile.viewholder.RecommendPagerViewHolder;
import com.telvira.app.mobile.viewholder.TrackHorizontalViewHolder;
import com.telvira.cast.model.CollectionData;
import com.telvira.cast.model.CollectionItem;
import com.telvira.cast.model.Recommend;

public class RecommendListAdapter extends CastListAdapter {


    /**
     * Codes start at 100 to stay clear of the parent's codes 1 to 9, which still reach the parent
     * through the default branch.
     */
    public static final int HOLDER_TYPE_VIEWPAGER_TRACK_DATA = 100;
    public static final int HOLDER_TYPE_RECOMMEND_DATA = 101;
    public static final int HOLDER_TYPE_COLLECTION_DATA = 102;
    public static final int HOLDER_TYPE_COLLECTION_ITEM = 103;


    public RecommendListAdapter(Context context) {
        super(context);
    }

    protected BasicViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {

        BasicViewHolder holder = null;

        switch (viewType) {
            // Overrides the parent's track holder, so tracks here use the horizontal layout; the
            // other parent codes are untouched.
            case HOLDER_TYPE_TRACK:
                holder = new TrackHorizontalViewHolder(getContext(), inflateLayout(getContext(), parent, TrackHorizontalViewHolder.LAYOUT));
                break;
            case HOLDER_TYPE_VIEWPAGER_TRACK_DATA:
                holder = new RecommendPagerViewHolder(getContext(), inflateLayout(getContext(), parent, R.layout.view_pager_view));
                break;
            // Both codes share one holder kind, and each created holder gets its own new nested
            // adapter.
            case HOLDER_TYPE_RECOMMEND_DATA:
            case HOLDER_TYPE_COLLECTION_DATA:
                holder = new HorizontalListViewHolder(new RecommendListAdapter(getContext()), inflateLayout(getContext(), parent, R.layout.horizontal_list_view));
                break;
            case HOLDER_TYPE_COLLECTION_ITEM:
                holder = new CollectionViewHolder(getContext(), inflateLayout(getContext(), parent, R.layout.list_item_collection));
                break;
            default:
                // Codes 3, 5, 6 and 9, and any unknown code, are handled by CastListAdapter.
                holder = super.doCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        // instanceof is false for null, so a null item skips every branch and reaches the parent,
        // which returns its fallback type for null.
        if (item instanceof CollectionItem) {
            return HOLDER_TYPE_COLLECTION_ITEM;
        } else if (item instanceof CollectionData) {
            return HOLDER_TYPE_COLLECTION_DATA;
        } else if (item instanceof Recommend) {
            return HOLDER_TYPE_RECOMMEND_DATA;
        } else if (item instanceof ViewPagerTrackData) {
            return HOLDER_TYPE_VIEWPAGER_TRACK_DATA;
        }

        return super.getItemViewType(position);
    }
}
