/*
 * Routes a click on a leanback card to an action chosen by the clicked item's runtime type. Track
 * items open the detail screen and collection items open the collection screen. A queue item opens
 * the player, and a more item opens the default screen with its own parameter. Playable media is
 * passed straight to the host, but only when the host is a player activity. Several branches also
 * pass the card's view holder to the navigation helper.
 */
package com.telvira.app.tv.fragment;

import android.app.Activity;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.telvira.app.tv.TVNavigationUtil;
import com.telvira.app.tv.activity.PlayerBaseTVActivity;
import com.telvira.cast.model.CollectionItem;
import com.telvira.cast.model.MoreItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;

public class BaseItemClickListener implements OnItemViewClickedListener {
    /**
     * Host activity given at construction; every navigation and play call in this listener goes
     * through it.
     */
    Activity activity;

    public BaseItemClickListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if(item instanceof TrackItem) {          // Track Item 일 경우 → 상세 화면 표시
            TVNavigationUtil.gotoDetailActivity(activity, (TrackItem) item, itemViewHolder);
        } else if(item instanceof CollectionItem) {
            TVNavigationUtil.gotoCollection(activity, (CollectionItem) item, itemViewHolder);
        } else if(item instanceof MediaSessionCompat.QueueItem) {
            // A queue item opens the player screen without passing the item itself.
            TVNavigationUtil.goPlayer(activity);
        } else if(item instanceof MoreItem) {
            MoreItem data = (MoreItem) item;
            // The more card carries its target in its parameter, which is handed on in place of
            // the card object.
            TVNavigationUtil.gotoDefaultActivity(activity, data.getParam(), itemViewHolder);
        } else if(item instanceof PlayMedia) {
            // Playing inline needs the player base activity; under any other host a PlayMedia
            // click does nothing.
            if(activity instanceof PlayerBaseTVActivity) {
                ((PlayerBaseTVActivity)activity).doPlay((PlayMedia)item);
            }
        } else if(item instanceof RssItem) {
        }
    }



}
