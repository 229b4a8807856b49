/*
 * A media service that plugs the app's queue, browser and notification helpers and a cached player
 * into the cast player base class, and adds resume positions on top. playRequest reads the current
 * metadata and looks the item up in the database to get a stored resume position. For subscribed
 * remote episodes it counts a listen, and it prefers an already-downloaded local copy. It then
 * passes the chosen URL and position to the base class. savePositionIfNeed writes a rewound
 * position back under the same media id that playRequest later looks up.
 */
package com.telvira.cast.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.library.metis.log.LogHelper;
import com.library.metis.media.MediaFileUtil;
import com.library.metis.media.helper.BaseMediaBrowserHelper;
import com.library.metis.media.helper.BaseMediaQueueHelper;
import com.library.metis.media.helper.BaseNotificationHelper;
import com.library.metis.media.player.BasePlayer;
import com.library.metis.media.player.exo.EXOPlayer;
import com.library.metis.media.service.cast.CastPlayerService;
import com.telvira.app.R;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.util.CastUtil;
import com.telvira.cast.util.PlayUtil;

public class PlayerService extends CastPlayerService {

    public static final String TAG = "PlayerService";
    /**
     * Margin before the end of the media: a position inside this distance of the duration is saved
     * as 0, so a nearly finished item restarts from the beginning.
     */
    final int SAVE_POSITION_GAP = 1000 ;
    /**
     * Minimum position worth saving, and also the amount subtracted from it, so resumed playback
     * replays a short stretch that was already heard.
     */
    final int SAVE_POSITION = 5000 ;

    @Override
    protected BaseMediaQueueHelper initMediaQueueHelper() {
        // Returns the queue helper from getInstance, so the service uses that shared object
        // instead of creating its own.
        return MediaQueueHelper.getInstance();
    }

    @Override
    protected BaseMediaBrowserHelper initMediaBrowserHelper() {
        return new MediaBrowserHelper(this);
    }

    @Override
    protected BaseNotificationHelper initNotificationHelper() {
        return new NotificationHelper(this);
    }

    @Override
    public void playRequest() {

        setPlaybackState(PlaybackStateCompat.STATE_CONNECTING);
        MediaMetadataCompat meta  = getCurrentMediaMetadata() ;
        int position = 0;
        // With no current metadata there is nothing to play, so the request ends here.
        if(meta == null ){
            return;
        }

        String mediaId= meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        String mediaUrl = meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        // The database record keyed by media id supplies the resume position and track data; if
        // there is no record, playback starts at 0 from the metadata URL.
        PlayMedia item = DataBaseManager.getInstance().getPlayMedia(mediaId);
        if(null != item){
            LogHelper.d(TAG, "PlayMedia %s" , item);
            // Live items keep position 0 and never apply a stored offset.
            if(!item.isLive){
                position = item.prePlayDuration ;
            }
            // Listen counting, local-copy substitution and app indexing apply only to remote URLs.
            if(!MediaFileUtil.isLocalFile(mediaUrl)){
                if(DataBaseManager.getInstance().isSubscription(item.trackId)) {
                    DataBaseManager.getInstance().addListenCount(item.trackId, item.guid);
                }
                // If a downloaded copy of the remote URL exists, its local path replaces the URL
                // so playback reads the file instead of streaming.
                if(PlayUtil.isLocalFileExist(mediaUrl)){
                    String filePath = PlayUtil.getLocalFilePath(mediaUrl);
                    LogHelper.d(TAG, "Local isLocalFileExist   : %s ==>  %s " ,  mediaUrl , filePath);
                    mediaUrl = filePath;
                }
                updateAppIndexTrack(item);
            }
        }


        LogHelper.d(TAG, "playRequest ==>   mediaUrl : %s , prePlayDuration : %s " , mediaUrl , position );
        playRequest(mediaUrl, position);
    }


    /**
     * Publishes the episode to Firebase App Indexing with its title, artwork and a share URL built
     * from the track id and guid; description is passed as both the name and the text argument.
     */
    private void updateAppIndexTrack(PlayMedia item) {

        if(item != null){

            String trackId = item.trackId ;
            String title = item.title ;
            String description = item.description ;
            String imgUrl = item.albumArt;
            String trackUrl = CastUtil.getShareEpisodeUrl(this, trackId , item.guid);



            LogHelper.d(TAG, "updateAppIndexTrack   %s " , item );

            CastUtil.updateGoogleAppIndex(title, description ,imgUrl , description, trackUrl);
        }


    }

    @Override
    protected void savePositionIfNeed(MediaMetadataCompat meta, int duration, int position) {

        LogHelper.d(TAG, "savePositionIfNeed ==>  duration: %s , position: %s , meta : %s  " , duration , position  , meta  );
        if(meta == null){
            return ;
        }

        // Resume a little earlier than where playback stopped; near the end, start over from 0
        if( SAVE_POSITION < position){
            // Example with duration 60000: position 30000 is stored as 25000; position 59500 lies
            // inside the last 1000 and is stored as 0; position 3000 is not above 5000, so nothing
            // is written and any earlier saved value stays.
            if(position < duration - SAVE_POSITION_GAP) {
                position -= SAVE_POSITION ;
            }else{
                position = 0 ;
            }

            // Stored under the media id, the same id playRequest uses to read the record back.
            DataBaseManager.getInstance().updatePlayItemDuration(meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), position);
        }


    }

    @Override
    protected Bitmap getDefaultImageArtwork() {
        // Fallback artwork decoded from the app logo drawable.
        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_podcast_logo);
    }

    @Override
    protected BasePlayer createBasePlayer() {
        // The player comes from EXOPlayer.getInstance and has caching switched on before the base
        // class receives it.
        EXOPlayer player = EXOPlayer.getInstance(this);
        player.setCacheUse(true);
        return player ;
    }

}
