/*
 * Answers media browser requests for the player service: it builds the browse tree, resolves taps
 * on playable entries and handles voice search. onLoadChildren routes a parent id to one loader.
 * Fixed categories come from the local database, while the chart and a feed's remote episodes come
 * from CastAPIClient observables. Each loader answers a detached Result through sendResult, either
 * at once or later on the main thread. Playable entries are numbered by position and mirrored into
 * mPlayAbleItem, which onPlayFromMediaId later indexes, so that list only holds for the most
 * recent browse request.
 */
package com.telvira.cast.service;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import com.library.metis.log.LogHelper;
import com.library.metis.media.helper.BaseMediaBrowserHelper;
import com.library.metis.media.helper.MediaIDHelper;
import com.library.metis.media.helper.VoiceSearchParams;
import com.library.metis.media.service.BasePlayerService;
import com.library.metis.network.ResponseError;
import com.telvira.app.R;
import com.telvira.cast.Manifest;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.LocalMediaItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.itunes.TrackDataSet;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.PlayUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaBrowserHelper extends BaseMediaBrowserHelper {

    /**
     * Parent ids for the browse tree. CHART, SUBSCRIPTION_LIST, UN_PLAYED_LIST and DOWNLOAD are
     * matched directly in onLoadChildren. RSS_ITEM_LIST and SUBSCRIPTION_SUB_LIST are set as
     * parents on child entries and reach loadPlayMedia after MediaIDHelper splits the id.
     */
    private final String CATEGORY_CHART = "CHART";
    private final String CATEGORY_RSS_ITEM_LIST = "RSS_ITEM_LIST";
    private final String CATEGORY_SUBSCRIPTION_LIST = "SUBSCRIPTION_LIST";
    private final String CATEGORY_SUBSCRIPTION_SUB_LIST= "SUBSCRIPTION_SUB_LIST";
    private final String CATEGORY_UN_PLAYED_LIST = "UN_PLAYED_LIST";
    private final String CATEGORY_DOWNLOAD = "DOWNLOAD";

    /**
     * Holds the subscriptions of pending network loads, so the next browse request can cancel all
     * of them at once.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Play sources for the playable entries last sent, in the same order. Entry i carries media id
     * "i", so a position in this list is the lookup key onPlayFromMediaId uses.
     */
    ArrayList<PlayMedia> mPlayAbleItem;

    public MediaBrowserHelper(BasePlayerService playerService) {
        super(playerService);
        mCompositeDisposable = new CompositeDisposable();
        mPlayAbleItem = new ArrayList<>();
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Resetting here keeps positions aligned with the list about to be built. Ids handed out
        // by an earlier browse then point into the new list.
        mPlayAbleItem.clear();
        // Detaching lets the loaders reply later from network callbacks. Every branch below must
        // therefore end in a sendResult on this Result.
        result.detach();
        // Disposing earlier requests stops their emissions and fires their doOnDispose, which
        // answers their own Result with null. Their late results then never add to mPlayAbleItem.
        mCompositeDisposable.clear();

        if ("__ROOT__".equals(parentId)){
            loadRootData(result);
        }else if (CATEGORY_CHART.equals(parentId)){
            loadChartData(result);
        }else if (CATEGORY_SUBSCRIPTION_LIST.equals(parentId)){
            loadSubscriptionData(result);
        }else if (CATEGORY_UN_PLAYED_LIST.equals(parentId)){
            loadUnPlayedData(result);
        }else if (CATEGORY_DOWNLOAD.equals(parentId)){
            loadDownloadData(result);
        }else {
            // Any other id is split into a parent category and a track id, for example an entry
            // built under RSS_ITEM_LIST for a chart track.
            loadPlayMedia(MediaIDHelper.getParentMediaID(parentId),MediaIDHelper.getCurrentMediaId(parentId),result);
        }
    }

    @Override
    public void onPlayFromSearch(final String query,  final Bundle extras, final SearchCallback callback) {
        LogHelper.d("BaseMediaBrowserHelper", "onPlayFromSearch  query : %s ,  extras  : %s ", query, extras);
        // VoiceSearchParams classifies the query using the extras. The first true focus flag, in
        // the order checked below, decides which fields are compared.
        VoiceSearchParams mVoiceSearchParams = new VoiceSearchParams(query, extras);
        // A request with no particular target only toggles playback and skips searching.
        if (mVoiceSearchParams.isAny){
            mBasePlayerService.togglePlay();
            return;
        }
        // -1 means no match. A found value is a queue item id, because buildMetaData stores the
        // play list id under METADATA_KEY_TRACK_NUMBER.
        long searchResult  = -1L;
        List<MediaMetadataCompat> mediaList = MediaQueueHelper.getInstance().getMediaMetadata();
        String lowerQuery = query.toLowerCase(Locale.US);
        // Scans the queue in order and stops at the first match, so an earlier item wins over any
        // later one.
        for (MediaMetadataCompat metadataCompat : mediaList){
            String title = metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
            String subTitle = metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            String album = metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
            if (mVoiceSearchParams.isAlbumFocus) {
                // Both the stored text and the query are lowercased, so matching ignores case.
                if (album.toLowerCase(Locale.US).contains(lowerQuery)){
                    searchResult = metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                    break;
                }
            } else if (mVoiceSearchParams.isGenreFocus) {
                // Genre queries have no genre field to compare against, so they match title,
                // artist or album the same way an unstructured query does.
                if (title.toLowerCase(Locale.US).contains(lowerQuery) || subTitle.toLowerCase(Locale.US).contains(lowerQuery) || album.toLowerCase(Locale.US).contains(lowerQuery)){
                    searchResult = metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                    break;
                }
            } else if (mVoiceSearchParams.isArtistFocus) {
                if (subTitle.toLowerCase(Locale.US).contains(lowerQuery)){
                    searchResult = metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                    break;
                }
            } else if (mVoiceSearchParams.isSongFocus) {
                if (title.toLowerCase(Locale.US).contains(lowerQuery)){
                    searchResult = metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                    break;
                }
            } else if (mVoiceSearchParams.isUnstructured) {
                if (title.toLowerCase(Locale.US).contains(lowerQuery) || subTitle.toLowerCase(Locale.US).contains(lowerQuery) || album.toLowerCase(Locale.US).contains(lowerQuery)) {
                    searchResult = metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                    break;
                }
            }
        }
        // Example: a query matching a queued item whose play list id is 42 plays id 42 directly.
        if (searchResult >= 0){
            callback.onSearchPlay(searchResult);
        }else {
            // nothing in the current queue matched, fall back to the stored RSS items
            List<PlayMedia> searchList =  DataBaseManager.getInstance().getRssVoiceSearch(query,mVoiceSearchParams);
            // Database hits are first stored as a new play list, and the id returned from that
            // insert is what gets played.
            if (searchList != null && searchList.size() > 0){
                long queueId = DataBaseManager.getInstance().addPlayList(searchList);
                callback.onSearchPlay(queueId);
            }else {
                // The message shown to the user is formatted with the query itself.
                callback.onNoResult(getString(R.string.no_search_results,query));
            }
        }
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        // A null id is logged and ignored.
        if(mediaId == null){
            LogHelper.d("BaseMediaBrowserHelper", "onPlayFromMediaId  mediaId is Null ");
            return;
        }
        String parentId = MediaIDHelper.getParentMediaID(mediaId);
        // The last part of the id is the position assigned when the list was built. For example,
        // "3" selects mPlayAbleItem.get(3).
        String playerSequence =  MediaIDHelper.extractMusicIDFromMediaID(mediaId);

        LogHelper.d("BaseMediaBrowserHelper", "onPlayFromMediaId  size:%s  mediaId %s ,extras %s ,parent  %s ,playerSequence %s ",mPlayAbleItem.size(),mediaId,extras,parentId,playerSequence);
        if (mPlayAbleItem != null && TextUtils.isDigitsOnly(playerSequence)){
            int playableIndex = Integer.parseInt(playerSequence);
            // An index past the end of the current list is ignored, as happens when a newer browse
            // request built a shorter list.
            if (mPlayAbleItem.size() > playableIndex){
                // The chosen item is added to the play list first so it has a queue id to skip to.
                long newId = PlayUtil.addPlayList(mPlayAbleItem.get(playableIndex));
                mBasePlayerService.onSkipToQueueItem(newId);
            }
        }
    }

    /**
     * No custom actions are handled; every action is ignored.
     */
    @Override
    public void onCustomAction(@NonNull String action, Bundle extras) {
    }

    /**
     * An empty or null list is sent as null, so clients get the same answer when nothing is found
     * and when a load fails.
     */
    private void sendResult(@NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result,List<MediaBrowserCompat.MediaItem> mediaItems){
        if (mediaItems != null && mediaItems.size() > 0){
            result.sendResult(mediaItems);
        }else {
            result.sendResult(null);
        }
    }

    /**
     * Builds the top level synchronously. The chart entry always appears, and each other category
     * appears only when the database counts at least one row for it.
     */
    private void loadRootData(@NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result){
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        mediaItems.add(getBrowsAbleMediaItem(null,CATEGORY_CHART,getIcon(R.drawable.auto_chart),getString(R.string.title_chart),null));

        if (isSubscriptionShowEnable()){
            mediaItems.add(getBrowsAbleMediaItem(null,CATEGORY_SUBSCRIPTION_LIST,getIcon(R.drawable.auto_subscription),getString(R.string.title_my_pod_cast),null));
        }
        if (isUnPlayedRssItemShowEnable()){
            mediaItems.add(getBrowsAbleMediaItem(null,CATEGORY_UN_PLAYED_LIST,getIcon(R.drawable.auto_unplayed),getString(R.string.title_unplayed),null));
        }
        if (isDownLoadShowEnable()){
            mediaItems.add(getBrowsAbleMediaItem(null,CATEGORY_DOWNLOAD,getIcon(R.drawable.auto_download),getString(R.string.title_download),null));
        }
        result.sendResult(mediaItems);
    }

    private void loadChartData(@NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result){
        // The request runs on the io scheduler and delivers on the main thread. Its disposable
        // joins mCompositeDisposable so the next onLoadChildren can cancel it, and disposal
        // answers the Result with null.
        CastAPIClient.getInstance().getRankObservable(CastAPIClient.RANK_MODE.AUDIO, Manifest.getCategoryId(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> sendResult(result,null))
                .doOnSubscribe(disposable -> {
                    // Registered through doOnSubscribe, so cancellation works even though the
                    // Observer's own onSubscribe does nothing.
                    mCompositeDisposable.add(disposable);
                })
                .subscribe(new Observer<TrackDataSet>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TrackDataSet dataSet) {
                        // A missing data set or a result count of zero ends the request with an
                        // empty answer.
                        if (dataSet == null || dataSet.getResultCount() <= 0){
                            sendResult(result,null);
                            return;
                        }

                        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                        List<TrackItem> trackItems = dataSet.getResults();
                        for (TrackItem trackItem : trackItems){
                            // Each chart track becomes a browsable folder under RSS_ITEM_LIST, so
                            // opening it fetches that feed's episodes through loadTrackInfo.
                            mediaItems.add(getBrowsAbleMediaItem(CATEGORY_RSS_ITEM_LIST,trackItem.trackId,parseUri(trackItem.artworkThumbnailUrl),trackItem.trackName,trackItem.artistName));
                        }
                        sendResult(result,mediaItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only logged. The client still gets a null answer, so the
                        // detached Result does not stay open.
                        showError(new ResponseError(6, e.getMessage()));
                        sendResult(result,null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Nullable
    Uri parseUri(String artworkUrl) {
        Uri artworkUri = null;
        if (!TextUtils.isEmpty(artworkUrl)) {
            try {
                artworkUri = Uri.parse(artworkUrl);
            } catch (Exception e) {
            }
        }
        return artworkUri;
    }

    /**
     * Lists stored subscriptions as folders under SUBSCRIPTION_SUB_LIST. Opening one reads its
     * episodes from the database rather than the network.
     */
    private void loadSubscriptionData(@NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result){
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        List<? extends TrackItem> trackItems = DataBaseManager.getInstance().getSubscriptionList();
        for (TrackItem trackItem : trackItems){
            mediaItems.add(getBrowsAbleMediaItem(CATEGORY_SUBSCRIPTION_SUB_LIST,trackItem.trackId,parseUri(trackItem.artworkThumbnailUrl),trackItem.trackName,trackItem.artistName));
        }
        sendResult(result,mediaItems);
    }

    private void loadUnPlayedData(@NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result){
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        // Only audio and video episodes are kept, and each kept item takes the next index as its
        // media id.
        List<RSSPlayMediaItem> rssPlayMediaItems = DataBaseManager.getInstance().getUnPlayedRssItem();
        for (RSSPlayMediaItem playMediaItem : rssPlayMediaItems){
            int itemType = PlayUtil.getMediaType(playMediaItem.mediaUrl, playMediaItem.mediaType);
            // only media types 1 and 2 are offered as playable items
            if ((itemType != PlayUtil.MEDIA_TYPE_AUDIO)
                    && (itemType != PlayUtil.MEDIA_TYPE_VIDEO)) {
                continue;
            }
            mPlayAbleItem.add(playMediaItem);
            // mediaItems.size() is read before the add, so ids run 0, 1, 2 over kept items only. A
            // skipped episode takes no number, which keeps each id equal to the item's position in
            // mPlayAbleItem.
            mediaItems.add(getPlayableMediaItem(CATEGORY_UN_PLAYED_LIST,String.valueOf(mediaItems.size())
                    ,playMediaItem.title,playMediaItem.artist,parseUri(playMediaItem.albumArt)));
        }
        sendResult(result,mediaItems);
    }

    private void loadDownloadData(@NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result){
        // Downloaded files are all offered as playable, with no media type check.
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        List<LocalMediaItem> localMediaItems = DataBaseManager.getInstance().getLocalMusic();
        for (LocalMediaItem localMediaItem : localMediaItems){
            PlayMedia playMedia = new PlayMedia(localMediaItem);
            mPlayAbleItem.add(playMedia);
            // These entries are filed under UN_PLAYED_LIST. On play only the index part of the id
            // is read, so they resolve through mPlayAbleItem like any other list.
            mediaItems.add(getPlayableMediaItem(CATEGORY_UN_PLAYED_LIST,String.valueOf(mediaItems.size()),localMediaItem.title,localMediaItem.artistName,parseUri(playMedia.albumArt)));
        }
        sendResult(result,mediaItems);
    }

    private void loadPlayMedia(String parentId , String trackId , MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result){
        LogHelper.d("BaseMediaBrowserHelper", "loadPlayMedia  parentId : %s, trackId : %s",parentId,trackId);
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        if (CATEGORY_SUBSCRIPTION_SUB_LIST.equals(parentId)){
            // The subscription's track data supplies the show-level fields that each PlayMedia is
            // built from.
            TrackItem trackItem = DataBaseManager.getInstance().getSubscriptionTrackItem(trackId);
            String[] params = new String[]{trackId};
            // Episodes of this subscription, newest first by publish date.
            List<RssItem> rssItems = DataBaseManager.getInstance().queryForList("track_id = ? ", params, "pub_date desc ", RssItem.class);
            for (RssItem rssItem : rssItems){
                int itemType = PlayUtil.getMediaType(rssItem.filePath, rssItem.type);
                if ((itemType != PlayUtil.MEDIA_TYPE_AUDIO)
                        && (itemType != PlayUtil.MEDIA_TYPE_VIDEO)) {
                    continue;
                }
                PlayMedia playMedia = new PlayMedia(trackItem,rssItem);
                mPlayAbleItem.add(playMedia);
                // Numbered the same way as in loadUnPlayedData: the id is the position the item
                // takes in mPlayAbleItem.
                mediaItems.add(getPlayableMediaItem(CATEGORY_SUBSCRIPTION_SUB_LIST,String.valueOf(mediaItems.size())
                        ,playMedia.title, playMedia.artist ,parseUri(playMedia.albumArt)));
            }
            sendResult(result,mediaItems);
        } else if(CATEGORY_RSS_ITEM_LIST.equals(parentId)){
            // Feeds reached from the chart are read from the network rather than the database.
            loadTrackInfo(trackId,result);
        }
    }

    void loadTrackInfo(String trackId , @NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result){
        // Uses the same scheduling and cancellation as loadChartData: the io thread for the
        // request, the main thread for results, and a null answer when disposed.
        CastAPIClient.getInstance().getRssInfo(trackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> sendResult(result,null))
                .doOnSubscribe(disposable -> {
                    mCompositeDisposable.add(disposable);
                })
                .subscribe(new Observer<DetailTrackItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(DetailTrackItem detailTrackItem) {
                        TrackItem trackItem = detailTrackItem.getTrackItem();
                        RSS rss = detailTrackItem.getRss();
                        List<MediaBrowserCompat.MediaItem> mediaItems = null;
                        // If the track, the feed or its item list is missing, mediaItems stays
                        // null and the client gets a null answer.
                        if (trackItem != null && rss != null && rss.itemList != null ){
                            mediaItems = new ArrayList<>();
                            for (RssItem rssItem : rss.itemList){
                                int itemType = PlayUtil.getMediaType(rssItem.filePath, rssItem.type);
                                if ((itemType != PlayUtil.MEDIA_TYPE_AUDIO)
                                        && (itemType != PlayUtil.MEDIA_TYPE_VIDEO)) {
                                    continue;
                                }
                                PlayMedia playMedia = new PlayMedia(trackItem,rssItem);
                                mPlayAbleItem.add(playMedia);
                                // Ids again mirror positions in mPlayAbleItem, counting only audio
                                // and video items.
                                mediaItems.add(getPlayableMediaItem(CATEGORY_RSS_ITEM_LIST,String.valueOf(mediaItems.size())
                                        ,playMedia.title, playMedia.artist ,parseUri(playMedia.albumArt)));
                            }
                        }

                        sendResult(result,mediaItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(new ResponseError(6, e.getMessage()));
                        sendResult(result,null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * These three checks decide which root categories appear. Each one asks the database for a
     * count greater than zero.
     */
    boolean isSubscriptionShowEnable(){
        return DataBaseManager.getInstance().getSubscriptionCount() > 0;
    }

    boolean isUnPlayedRssItemShowEnable(){
        return DataBaseManager.getInstance().getUnPlayedRssItemCount() > 0;
    }

    boolean isDownLoadShowEnable(){
        return DataBaseManager.getInstance().getLocalMusicCount() > 0;
    }

    /**
     * Errors are only written to the debug log; nothing is shown to the user from here.
     */
    void showError(ResponseError responseError){
        LogHelper.d("BaseMediaBrowserHelper", "onError : %s", responseError.getErrorMessage());
    }
}
