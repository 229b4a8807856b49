/*
 * Static helpers that start the TV screens. Collection and chart views are described by a Bundle
 * holding an ACTION string plus their own keys. Both go through gotoDefaultActivity to a single
 * grid activity. The detail screen receives the track as an extra and a shared-element transition
 * from the card image. The player screen is found by an action string limited to this app's
 * package.
 */
package com.telvira.app.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.library.metis.utils.PackageUtil;
import com.telvira.app.R;
import com.telvira.app.tv.activity.CountrySettingActivity;
import com.telvira.app.tv.activity.DetailActivity;
import com.telvira.app.tv.activity.GridBaseDefaultActivity;
import com.telvira.app.tv.activity.SettingActivity;
import com.telvira.cast.model.CollectionItem;
import com.telvira.cast.model.itunes.TrackItem;

public class TVNavigationUtil {

    /**
     * Every entry of the bundle becomes an intent extra, so the grid screen receives the ACTION
     * key along with whatever keys the caller added.
     */
    public static void gotoDefaultActivity(Activity activity, Bundle bundle, Presenter.ViewHolder viewHolder) {
        Intent intent = new Intent(activity, GridBaseDefaultActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void gotoCollection(Activity activity, CollectionItem collectionItem, Presenter.ViewHolder viewHolder) {
        Bundle bundle = new Bundle();
        // The collection name is used both as the title and as the search keyword, and the
        // collection id goes under ARTIST_IDS.
        bundle.putString("ACTION", "com.telvira.podcast.ACTION.VIEW_COLLECTION.LEANBACK");
        bundle.putString("TITLE", collectionItem.getName());
        bundle.putString("ARTIST_IDS", collectionItem.getId());
        bundle.putString("KEYWORD", collectionItem.getName());
        gotoDefaultActivity(activity, bundle, viewHolder);
    }

    public static void gotoRankActivity(Activity activity, int rankViewMode, String category, Presenter.ViewHolder viewHolder) {
        Bundle bundle = new Bundle();
        // The rank view mode is the only int extra here; the category id travels as a string.
        bundle.putString("ACTION", "com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK");
        bundle.putInt("RANK_VIEW_MODE", rankViewMode);
        bundle.putString("RANK_CATEGORY_ID", category);
        gotoDefaultActivity(activity, bundle, viewHolder);
    }

    public static void gotoDetailActivity(Activity activity, TrackItem trackItem, Presenter.ViewHolder viewHolder) {
        // viewHolder.view must be an ImageCardView or this cast throws ClassCastException.
        ImageCardView imageCardView = (ImageCardView) viewHolder.view;
        ImageView mainIcon =  imageCardView.getMainImageView();
        // The card's main image is paired with the transition name artwork_transition, so the
        // detail screen can animate that image in. The options bundle goes to startActivity, not
        // into the extras.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mainIcon, "artwork_transition").toBundle();
        Intent intent = new Intent(activity.getBaseContext(), DetailActivity.class);
        intent.putExtra("track_item", trackItem);
        activity.startActivity(intent, bundle);
    }

    public static void goPlayer(Activity activity) {
        try {
            // Builds an implicit intent from a string resource action and restricts it to this
            // app's package. PackageUtil turns it into the intent to launch.
            String action = activity.getString(R.string.tv_player_action_activity);
            Intent intent = new Intent(action);
            intent.setPackage(activity.getPackageName());
            activity.startActivity(PackageUtil.findActivityIntent(activity, intent));
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failed launch leaves the caller on the
            // current screen.
            e.printStackTrace();
        }
    }

    public static void gotoSettings(FragmentActivity activity) {
        // Both settings helpers start a fixed activity with no extras.
        activity.startActivity(new Intent(activity.getBaseContext(), SettingActivity.class));
    }

    public static void gotoCountrySettings(FragmentActivity activity) {
        activity.startActivity(new Intent(activity.getBaseContext(), CountrySettingActivity.class));
    }
}
