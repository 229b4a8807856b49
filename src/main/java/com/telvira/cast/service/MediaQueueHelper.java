/*
 * Keeps the play queue as a list of MediaMetadataCompat built from the database play list, for the
 * base queue helper. A single shared instance is created on first use and loads the list right
 * away. loadData rebuilds the list and restores the active item saved in preferences, and
 * setActiveQueueItem writes that preference back on every change. Each entry stores its play list
 * id under METADATA_KEY_TRACK_NUMBER and its list position under METADATA_KEY_NUM_TRACKS. Both
 * this class and MediaBrowserHelper's voice search rely on that pairing.
 */
package com.telvira.cast.service;

import android.support.v4.media.MediaMetadataCompat;

import com.library.metis.log.LogHelper;
import com.library.metis.media.helper.BaseMediaQueueHelper;
import com.library.metis.utils.PreferenceUtil;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.util.PlayUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaQueueHelper extends BaseMediaQueueHelper {

    /**
     * Created by getInstance on the first call and reused afterwards.
     */
    private static MediaQueueHelper THIS = null;
    List<MediaMetadataCompat> mMediaList;

    public MediaQueueHelper() {
        mMediaList = new ArrayList<>();
        // The queue is read from the database as soon as the instance exists.
        loadData();
    }

    public static MediaQueueHelper getInstance() {
        if (THIS == null) {
            THIS = new MediaQueueHelper();
        }
        return THIS;
    }

    /**
     * Returns the live list, which MediaBrowserHelper's voice search scans directly.
     */
    @Override
    protected List<MediaMetadataCompat> getMediaMetadata() {
        return mMediaList;
    }

    /**
     * Matches by the list position stored under METADATA_KEY_NUM_TRACKS, not by id. The entry with
     * the same position is replaced in place and the queue refreshed; if no entry has that
     * position, nothing changes.
     */
    @Override
    public void updateMediaMetadata(MediaMetadataCompat mediaMetadata) {
        long trackNum = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);
        for (int i = 0; i < mMediaList.size(); i++) {
            long num = mMediaList.get(i).getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);
            if (trackNum == num) {
                mMediaList.remove(i);
                mMediaList.add(i, mediaMetadata);
                updateQueue();
                break;
            }
        }
    }

    /**
     * Returns how many play list rows the database removed, or 0 for a null array.
     */
    @Override
    protected int onDeletedQueueItem(long... playListIdArray) {
        int deleteCount = 0;
        if(playListIdArray != null){
            StringBuffer stringBuffer = new StringBuffer();
            for (long id : playListIdArray){
                if (stringBuffer.length() > 0){
                    stringBuffer.append(",");
                }
                stringBuffer.append(id);
            }
            deleteCount = DataBaseManager.getInstance().deletePlayList(playListIdArray);
        }
        return deleteCount;
    }

    public void loadData() {
        mMediaList.clear();
        // Queue order follows the list_order column, ascending.
        List<PlayMedia> mediaItems = DataBaseManager.getInstance().getPlayList("list_order asc");
        // The last active id, or QUEUE_ITEM_NONE if none was saved.
        int savedQueueItemId = PreferenceUtil.getIntValuePref("player_conf","current_position",QUEUE_ITEM_NONE);
        // An empty play list still refreshes the queue and clears the active item.
        if (mediaItems == null || mediaItems.size() == 0) {
            updateQueue();
            setActiveQueueItem(QUEUE_ITEM_NONE);
            return;
        }
        boolean isSavedItemFound = false;
        for (int index = 0; index < mediaItems.size(); index++) {
            PlayMedia trackItem = mediaItems.get(index);
            // listPosition is the index in the database list, so a skipped row still uses up a
            // position. For example, if row 1 is skipped, the next kept entry has position 2.
            MediaMetadataCompat mediaMetadataCompat = buildMetaData(index,trackItem);
            long trackNumber = mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
            // Entries whose id is -1 are left out of the queue.
            if (trackNumber != -1L){
                mMediaList.add(mediaMetadataCompat);
                // The saved id counts as found only when its row is kept in the queue.
                if(trackItem.id == savedQueueItemId){
                    isSavedItemFound =true;
                }
            }
        }
        updateQueue();
        // restore the saved item if it is still in the list, otherwise fall back to the last one
        if (getActiveQueueItemId() == QUEUE_ITEM_NONE || getActiveMediaMetadata() == null){
            if (savedQueueItemId != QUEUE_ITEM_NONE && isSavedItemFound){
                setActiveQueueItem(savedQueueItemId);
            }else {
                setActiveQueueItem(mMediaList.isEmpty() ? QUEUE_ITEM_NONE
                        : mMediaList.get(mMediaList.size()-1).getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER));
            }
        }
    }

    @Override
    public void setActiveQueueItem(long id) {
        LogHelper.d("BaseMediaQueueHelper", "setActiveQueueItem ==> %s", id);
        // Saved before delegating, so that loadData can restore the item on the next load.
        PreferenceUtil.addIntValuePref("player_conf", "current_position", (int) id);
        super.setActiveQueueItem(id);
    }

    /**
     * The play list id serves as both track number and media id, while NUM_TRACKS carries the list
     * position. The duration is converted by PlayUtil.getTimeMillis, and one artwork URL fills the
     * album art, art and display icon keys.
     */
    public static MediaMetadataCompat buildMetaData(int listPosition ,PlayMedia trackItem){
        MediaMetadataCompat.Builder mBuilder = new MediaMetadataCompat.Builder();
        mBuilder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, trackItem.id);
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(trackItem.id));
        mBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, listPosition);
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, trackItem.title);
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, trackItem.artist);
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, trackItem.artist);
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, trackItem.album);
        mBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, PlayUtil.getTimeMillis(trackItem.duration));
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, trackItem.albumArt);
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, trackItem.albumArt);
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, trackItem.albumArt);
        mBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, trackItem.mediaUrl);
        return mBuilder.build();
    }
}
