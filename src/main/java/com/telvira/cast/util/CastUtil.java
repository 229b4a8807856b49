/*
 * Helpers for indexing, sharing and normalising podcast content. updateGoogleAppIndex pushes a
 * note document to Firebase App Indexing. The two URL builders form links on the configured
 * dynamic-links host; getDynamicLinkBuilder wraps such a link in a Firebase Dynamic Link, and the
 * two share methods shorten it asynchronously before passing it to PackageUtil.doShare. The three
 * checkRssItem overloads form a chain: the DetailTrackItem overload calls the list overload, which
 * calls the per-item overload to drop items without a file and fill in guids, and then merges
 * listen counts from stored subscription items.
 */
package com.telvira.cast.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.builders.DigitalDocumentBuilder;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.ui.dialog.LoadingDialog;
import com.library.metis.ui.util.MessageUtil;
import com.library.metis.utils.NetworkUtil;
import com.library.metis.utils.PackageUtil;
import com.telvira.app.R;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;
import com.telvira.cast.model.rss.RssItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CastUtil {


    static String TAG = "CastUtil" ;

    /**
     * Builds the document only from non-empty arguments. Name and text both go to setText, so when
     * both are given, text is set second and is the value kept. The update runs asynchronously and
     * its outcome is only logged.
     */
    public static void updateGoogleAppIndex(String title, String name, String image, String text, String url) {
        DigitalDocumentBuilder builder = Indexables.noteDigitalDocumentBuilder();

        if(!TextUtils.isEmpty(title)){
            builder.setName(title);
        }
        if(!TextUtils.isEmpty(name)){
            builder.setText(name);
        }
        if(!TextUtils.isEmpty(text)){
            builder.setText(text);
        }

        if(!TextUtils.isEmpty(image)){
            builder.setImage(image);
        }
        if(!TextUtils.isEmpty(url)){
            builder.setUrl(url);
        }

        Task<Void> task = FirebaseAppIndex.getInstance().update(builder.build());

        task.addOnSuccessListener( v -> {
            LogHelper.d(TAG, "App Indexing API: Successfully added note to index");
        });
        task.addOnFailureListener((e) -> {
            LogHelper.e(TAG, "App Indexing API: Failed to add note to index %s" , e.getMessage());
        });
    }



    public static String getShareTrackUrl( Context context, String trackId) {
        return String.format("https://%s/track?%s=%s",
                context.getString(R.string.dynamic_links_host),
                "track_id",
                trackId);
    }

    public static String getShareEpisodeUrl(Context context , String trackId , String guid) {
        // Same as the track URL plus a guid parameter, for example ...track?track_id=123&guid=abc.
        // The track id is inserted as given; the guid is percent-encoded.
        return String.format("https://%s/track?%s=%s&%s=%s",
                context.getString(R.string.dynamic_links_host),
                "track_id",
                trackId,
                "guid",
                Uri.encode(guid));
    }


    /**
     * The domain prefix is https plus the dynamic_links_host string, the same host the share URL
     * builders use. The Android parameters carry this app's package name, the analytics tags are
     * fixed to app, social and share-promo, and the social preview uses the given title,
     * description and image. Nothing is sent here; callers must call buildShortDynamicLink.
     */
    public static DynamicLink.Builder getDynamicLinkBuilder(final Context context , String url , String title , String description , String imgUrl){
        final String domain ="https://"+context.getString(R.string.dynamic_links_host);
        Uri longLink = Uri.parse(url) ;
        DynamicLink.Builder builder =  FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setDomainUriPrefix(domain)
                        .setAndroidParameters(
                                new DynamicLink.AndroidParameters.Builder(context.getPackageName())
                                        .build())
                        .setGoogleAnalyticsParameters(
                                new DynamicLink.GoogleAnalyticsParameters.Builder()
                                        .setSource("app")
                                        .setMedium("social")
                                        .setCampaign("share-promo")
                                        .build())
                        .setSocialMetaTagParameters(
                                new DynamicLink.SocialMetaTagParameters.Builder()
                                        .setTitle(title)
                                        .setDescription(description)
                                        .setImageUrl(Uri.parse(imgUrl))
                                        .build())
                        .setLink(longLink);


        return  builder ;
    }

    /**
     * Shows a loading dialog, then requests a short link for the episode URL. The completion
     * listener runs later, so this method returns before anything is shared. The title is album
     * then episode title, e.g. "Show - Ep 1".
     */
    public static void doShareEpisode(Activity activity , RSSPlayMediaItem item) {

        final LoadingDialog dialog  = new LoadingDialog(activity);
        dialog.show();

        String title = item.album +" - "+ item.title ;

        String longLink = getShareEpisodeUrl(activity , item.trackId , item.guid);


        getDynamicLinkBuilder(
                activity,
                longLink,
                title ,
                item.description,
                item.albumArt

                )
                .buildShortDynamicLink()
                .addOnCompleteListener(task -> {

                    // The dialog is closed first on every completion, whether the task succeeded
                    // or failed.
                    if( dialog != null && dialog.isShowing()){
                        dialog.cancel();
                    }

                    try {

                        Uri shortLink = null;
                        Uri flowchartLink = null;

                        // getResult is read only after a successful task, and a null result is
                        // handled as a failure.
                        ShortDynamicLink dynamicLink = task.isSuccessful() ? task.getResult() : null;
                        if (task.isSuccessful() && null != dynamicLink) {

                            // Short link created
                            shortLink = dynamicLink.getShortLink();
                            flowchartLink = dynamicLink.getPreviewLink();

                            LogHelper.d(TAG, "Episode shortLink OK ==> origin : %s , shortLink : %s , previewLink : %s" , longLink, shortLink , flowchartLink);

                            // The short link, not the long URL, is what gets shared; the analytics
                            // log is sent only after sharing has been started.
                            PackageUtil.doShare(activity, activity.getString(R.string.button_share_episodes) , title , shortLink.toString());

                            AnalyticsHelper.sendLog("ShareEpisode" , "TRACK_ID" , item.trackId);

                        } else {
                            // Error
                            MessageUtil.showToast(activity, "make Episode shortLink Fail");
                            LogHelper.d(TAG, "make Episode shortLink Fail");
                        }
                    }catch (Exception e){

                        // Any exception while sharing is reported with the long link and title
                        // instead of escaping the listener.
                        CrashHelper.report("doShareEpisode fail link  : "+longLink +"\n"+title+"\n"+e.getMessage());

                    }

                });

    }



    /**
     * Same flow as doShareEpisode but for a whole podcast. The title is track name then artist,
     * the preview description is artist then collection name, and the long link has no guid.
     */
    public static void doShareTrack(Activity activity, TrackItem item ) {

        final LoadingDialog dialog  = new LoadingDialog(activity);
        dialog.show();

        String title = item.trackName  +" - "+ item.artistName ;

        String longLink = getShareTrackUrl(activity , item.trackId );
        getDynamicLinkBuilder(
                activity,
                longLink,
                title ,
                item.artistName +" - "+ item.collectionName,
                item.artworkUrl)

                .buildShortDynamicLink()
                .addOnCompleteListener(task -> {


                    if( dialog != null && dialog.isShowing()){
                        dialog.cancel();
                    }

                    try {


                        Uri shortLink = null;
                        Uri flowchartLink = null;

                        if (task.isSuccessful()) {
                            // Short link created
                            shortLink = task.getResult().getShortLink();
                            flowchartLink = task.getResult().getPreviewLink();


                            LogHelper.d(TAG, "Track shortLink OK ==> origin : %s , shortLink : %s , previewLink : %s" , longLink, shortLink , flowchartLink);

                            PackageUtil.doShare(activity,activity.getString(R.string.button_share_podcast) , title , shortLink.toString());

                            AnalyticsHelper.sendLog("ShareTrack" ,"TRACK_ID" , item.trackId);
                        } else {
                            // Error
                            MessageUtil.showToast(activity ,"make Track shortLink Fail");
                            LogHelper.d(TAG, "make Track shortLink Fail");
                        }

                    }catch (Exception e){

                        // This failure report includes the long link but not the title.
                        CrashHelper.report("doShareTrack fail link  : "+longLink +"\n"+e.getMessage());

                    }
                });
    }

    /**
     * Replaces the feed's item list in place with the filtered, count-merged list from the
     * overload below, and sets trackCount to its size, so the count includes only items that have
     * a file. A feed image that is non-empty and a valid URL overrides the track artwork.
     */
    public static void checkRssItem(DetailTrackItem trackItem) {

        if(trackItem == null){
            return ;
        }

        TrackItem item = trackItem.getTrackItem();
        RSS rss = trackItem.getRss();
        if(rss == null){
            return ;
        }

        rss.itemList = checkRssItem(item.trackId , rss , trackItem.isSubscription());
        item.trackCount = rss.itemList.size();

        if (!TextUtils.isEmpty(rss.getImage()) && NetworkUtil.isValidUrl(rss.getImage())) {
            item.artworkUrl = rss.getImage();
        }

    }

    /**
     * Returns a new list of the items that pass the per-item check; a null or empty feed list
     * gives an empty list. For a subscription, stored items are loaded once and each feed item is
     * matched by guid. A match copies the stored listenCount and is removed from the working list,
     * so it cannot match a second feed item. An unmatched item gets 0 and is inserted into the
     * database. Items of a non-subscribed track get listenCount 1.
     */
    public static List<RssItem> checkRssItem(String trackId , RSS rss , boolean isSubscription){

        List<RssItem> targetList = rss.itemList ;

        List<RssItem> retList = new ArrayList<RssItem>();

        if(targetList != null && targetList.size() > 0) {

            List<RssItem> subscriptionList = null ;

            if(isSubscription) {
                subscriptionList =  DataBaseManager.getInstance().getSubscriptionRssItem(trackId);
            }

            String encoding = rss.encoding ;
            for(RssItem rssItem : targetList){
                if(checkRssItem(rssItem , encoding)) {
                    boolean isNew = true;
                    // Every kept item is tagged with the track id and subscription flag before
                    // matching, so the database insert below carries both.
                    rssItem.trackId = trackId;
                    rssItem.isSubscription = isSubscription;
                    if(isSubscription) {
                        if (subscriptionList != null) {
                            Iterator<RssItem> trackRssItemIterator = subscriptionList.iterator();

                            while (trackRssItemIterator.hasNext()) {
                                RssItem subscriptionRssItem = trackRssItemIterator.next();
                                if (TextUtils.equals(subscriptionRssItem.guid, rssItem.guid)) {
                                    isNew = false;
                                    rssItem.listenCount = subscriptionRssItem.listenCount;
                                    trackRssItemIterator.remove();
                                    break;
                                }
                            }

                            if (isNew) {
                                rssItem.listenCount = 0;
                                DataBaseManager.getInstance().insert(rssItem);
                            }
                        }
                    }else{
                        rssItem.listenCount = 1;
                    }
                    retList.add(rssItem);

                }
            }
        }

        return retList ;
    }

    /**
     * Keeps an item only if it has a file path. An empty guid is replaced by the file path, so
     * guid matching in the list overload still has a key. A non-UTF-8 encoding is only logged; the
     * item is not converted.
     */
    public static boolean checkRssItem(RssItem item , String encoding) {

        if(TextUtils.isEmpty(item.filePath)){
            return false ;
        }
        if(TextUtils.isEmpty(item.guid)){
            item.guid = item.filePath ;
        }

        if(encoding != null && ! TextUtils.equals("UTF-8" , encoding.toUpperCase()) ){
            LogHelper.d(TAG , "RssItem encoding : %s" , encoding);
        }

        return true ;

    }


}
