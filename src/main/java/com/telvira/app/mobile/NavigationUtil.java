/*
 * Static helpers that build explicit Intents for the app's screens and start them from any
 * Context. The player and RSS info screens have their own activities. The other screens all go
 * through goDefaultActivity, which targets DefaultActivity and tells it what to show with an
 * action string plus optional Bundle extras.
 */
package com.telvira.app.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.library.metis.log.LogHelper;
import com.library.metis.utils.BundleUtils;
import com.telvira.app.mobile.activity.DefaultActivity;
import com.telvira.app.mobile.activity.PlayerActivity;
import com.telvira.app.mobile.activity.RssInfoActivity;
import com.telvira.cast.model.CollectionItem;
import com.telvira.cast.model.itunes.TrackItem;

public class NavigationUtil {

    public static void goPlayer(Context context) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // CLEAR_TOP brings an existing player activity forward and finishes the activities above
        // it instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void goRssInfo(Context context, String trackId) {
        goRssInfo(context, trackId, null);
    }

    public static void goRssInfo(Context context, String trackId, String filterGuid) {
        Intent intent = new Intent(context, RssInfoActivity.class);
        intent.putExtra("track_id", trackId);
        // The guid extra is added only when a filter is given, so a receiver can tell an absent
        // filter apart from a supplied one.
        if(filterGuid != null) {
            intent.putExtra("guid", filterGuid);
        }

        // Logs the full intent contents under the class tag before launching.
        LogHelper.d(TAG, BundleUtils.dumpIntent(intent));
        context.startActivity(intent);
    }

    public static void goRssInfo(Context context, TrackItem item) {
        Intent intent = new Intent(context, RssInfoActivity.class);
        // Passes the whole item as an extra instead of a track id, so the receiver reads it from
        // track_item.
        intent.putExtra("track_item", item);

        context.startActivity(intent);
    }



    /**
     * The collection name fills both TITLE and KEYWORD, and its id goes under ARTIST_IDS.
     */
    public static void goCollections(Context context, CollectionItem item) {
        Bundle extras = new Bundle();
        extras.putString("TITLE", item.getName());
        extras.putString("ARTIST_IDS", item.getId());
        extras.putString("KEYWORD", item.getName());
        goDefaultActivity(context, "com.telvira.podcast.ACTION.VIEW_COLLECTION", extras);
    }

    public static void goPlayList(Context context) {
        goDefaultActivity(context, "com.telvira.podcast.ACTION.VIEW_PLAYLIST", null);
    }

    public static void goDownloadFiles(Context context) {
        goDefaultActivity(context, "com.telvira.podcast.ACTION.VIEW_DOWNLOAD.FILE", null);
    }

    public static void goUnPlayEpisodes(Context context) {
        goDefaultActivity(context, "com.telvira.podcast.ACTION.VIEW_UNPLAYED", null);
    }

    public static void goSettings(Context context) {
        goDefaultActivity(context, "com.telvira.podcast.ACTION.VIEW_SETTINGS", null);
    }

    public static void goAddPodcast(Context context) {
        goDefaultActivity(context, "com.telvira.podcast.ACTION.VIEW_ADD_PODCAST", null);
    }

    /**
     * bundle may be null, in which case the action alone tells DefaultActivity which screen to
     * show.
     */
    public static void goDefaultActivity(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(context, DefaultActivity.class);
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private static final String TAG = "NavigationUtil";
}
