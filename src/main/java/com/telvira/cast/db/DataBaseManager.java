/*
 * Stores and reads podcast subscriptions (track_item), their feed entries (rss_item), a play queue
 * (play_media) and download records (download_item) in one SQLite database, reached through one
 * shared instance, and also counts and lists audio and video from the device MediaStore. Several
 * writes send a local ACTION_DATABASE_DATA_CHANGE broadcast with TABLE and TYPE extras so
 * listeners can refresh. Play queue writes then call MediaQueueHelper.loadData and keep the row of
 * the active queue item. New rows get a list_order of the current maximum plus one, and lists are
 * read in descending list_order, so the newest entries come first.
 */
package com.telvira.cast.db;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.metis.BaseApplication;
import com.library.metis.database.BaseSQLiteOpenHelper;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.helper.VoiceSearchParams;
import com.library.metis.utils.IOUtils;
import com.telvira.cast.Manifest;
import com.telvira.cast.model.DownloadItem;
import com.telvira.cast.model.LocalMediaItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.SubscriptionItem;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.service.MediaQueueHelper;
import com.telvira.cast.util.PlayUtil;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Manages database interactions.
 */

public class DataBaseManager extends BaseSQLiteOpenHelper {
    public static final String DB_NAME = "contents.db";
    /**
     * Passed with DB_NAME to the base helper when the single instance is built.
     */
    public static final int DB_VERSION = 5;

    private static final String TAG = "BaseSQLiteOpenHelper";

    /**
     * Cap on play_media rows. addPlayList uses it to decide when to prune older queue rows before
     * inserting.
     */
    public static final int PLAY_MEDIA_MAX_ROW_COUNT = 1000;

    // Base select joining rss items with their subscription (track) row, shaped as play media columns
    final String RSS_PLAY_MEDIA_ITEM_QUERY = "Select  item.rowid as id ,\n item.title as title  ,\n track.artist_name as artist ,\n track.collection_name as album ,\n track.primary_genre_name as genre ,\n item.duration  as duration ,\n track.artwork_url  as album_art,\n track.track_id as track_id ,\n 0 as play_duration,\n 0 as bit_rate,\n 0 as service_type,\n item.type as media_type,\n item.guid,\n 0 as isLive ,\n item.description,\n item.file_path as  media_url,\n item.file_length as  file_length,\n item.pub_date as create_date , \n 0 as list_order \n from rss_item as item, track_item as track  where item.track_id = track.track_id ";

    public DataBaseManager(@NonNull Context context) {
        super(context, DB_NAME, DB_VERSION);
    }

    /**
     * Double-checked creation: only the first call builds the instance. Later calls do nothing,
     * even when they pass another context.
     */
    public static void setUp(Context context) {
        if (THIS == null) {
            synchronized (DataBaseManager.class) {
                if (THIS == null) {
                    THIS = new DataBaseManager(context);
                }
            }
        }
    }

    /**
     * Shared instance, filled by setUp and read by getInstance.
     */
    static DataBaseManager THIS;
    /**
     * Falls back to setUp with the application context when setUp was never called. Any failure
     * there is rethrown as IllegalStateException with its message appended, so callers never
     * receive null.
     */
    public static DataBaseManager getInstance() {
        if (THIS == null) {
            try {
                setUp(BaseApplication.getContext());
            } catch (Exception e) {
                throw new IllegalStateException("DataBaseManager Not initialize.  please Setup First."+e.getMessage());
            }
        }
        if (THIS == null) {
            throw new IllegalStateException("DataBaseManager Not initialize.  please Setup First.");
        }
        return THIS;
    }

    public boolean isSubscription(String trackId) {

        // getSubscriptionId yields -1 when no track_item row matches, so any real row id makes
        // this true.
        return getSubscriptionId(trackId) > -1;
    }

    public boolean isSubscriptionUrl(String feedUrl) {
        boolean isExistSubscriptionItem = false;


        // Counts matching rows rather than fetching them. A null result from getCursorValue leaves
        // the answer false.
        Cursor cursor = getReadableDatabase().rawQuery("select count( track_id ) "
                + "  from track_item where  feed_url=?", new String[]{feedUrl});
        Object query_result = getCursorValue(cursor, 0);
        IOUtils.closeQuietly(cursor);

        if (query_result != null) {
            int count = (int) query_result;
            isExistSubscriptionItem = count > 0;
        }

        return isExistSubscriptionItem;
    }

    @Nullable
    public TrackItem getSubscriptionTrackItem(String trackId) {
        return query("track_id =  ?", new String[]{trackId}, TrackItem.class);
    }

    public int getSubscriptionId(String trackId) {

        int rowId = -1;

        try {


            // IFNULL turns the NULL that MAX gives over zero rows into -1. Errors are reported to
            // CrashHelper and also end in -1.
            Cursor cursor = getReadableDatabase().rawQuery("select IFNULL(MAX(id) , -1) "
                    + "  from track_item where  track_id=?", new String[]{trackId});
            Object query_result = getCursorValue(cursor, 0);
            IOUtils.closeQuietly(cursor);

            if (query_result != null) {
                rowId = (int) query_result;
            }
        } catch (Exception e) {
            CrashHelper.report(e);
        }

        return rowId;
    }


    public boolean isExistRssItem(String trackId, String guid) {
        boolean isExist = false;

        Cursor query_result = null;
        try {
            // The count is cast straight to int, so this method relies on getCursorValue returning
            // a value. The finally block closes the cursor even when the cast throws.
            query_result = getReadableDatabase().rawQuery("select  count(*) " + " from rss_item where  track_id=? and guid = ?", new String[]{trackId, guid});

            int count = (int) getCursorValue(query_result, 0);

            isExist = count > 0;

        } finally {
            IOUtils.closeQuietly(query_result);
        }

        return isExist;
    }

    public void addListenCount(String trackId, String guid) {
        try {

            // Adds one to the stored count rather than setting it. The broadcast carries TRACK_ID
            // so listeners can narrow their refresh to this feed. Errors are reported, not thrown,
            // and then no broadcast goes out.
            execSQL("update rss_item " +
                    " set listen_count = listen_count +1 " +
                    " where track_id=? and guid = ?", new Object[]{trackId, guid}, false);
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent(BaseSQLiteOpenHelper.ACTION_DATABASE_DATA_CHANGE)
                            .putExtra("TABLE", "rss_item")
                            .putExtra("TYPE", "UPDATE")
                            .putExtra("TRACK_ID", trackId));
        } catch (Exception e) {
            CrashHelper.report(e);
        }
    }

    public int getListenCount(String trackId, String guid) {
        Cursor query_result = null;
        int sum = -1;

        try {
            // SUM over zero matching rows is NULL, which IFNULL maps to -1. So -1 means no such
            // entry, while 0 means an entry that was never listened to.
            query_result = getReadableDatabase().rawQuery("select  IFNULL(SUM(listen_count) , -1) " + " from rss_item where  track_id=? and guid = ?", new String[]{trackId, guid});
            sum = (int) getCursorValue(query_result, 0);
            LogHelper.d(TAG, "getListenCount %s ==>  trackId : %s,filePath : %s", sum, trackId, guid);
        } finally {
            IOUtils.closeQuietly(query_result);
        }

        return sum;

    }

    public void updateListenAll(String trackId,boolean listen) {
        try {

            // Sets every entry of the feed to exactly 1 or 0, whatever it held before. Played or
            // unplayed is judged elsewhere by listen_count being 0, so this marks the whole feed
            // as played or as new.
            execSQL("update rss_item " +
                    " set listen_count = ? " +
                    " where track_id=?  ", new Object[]{listen?1:0, trackId}, false);
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent(BaseSQLiteOpenHelper.ACTION_DATABASE_DATA_CHANGE)
                            .putExtra("TABLE", "rss_item")
                            .putExtra("TYPE", "UPDATE")
                            .putExtra("TRACK_ID", trackId));
        } catch (Exception e) {
            CrashHelper.report(e);
        }
    }

    public void updateListen(String trackId,String guid,boolean listen) {
        try {

            // Same flag update as updateListenAll but for one entry, found by track_id and guid.
            execSQL("update rss_item " +
                    " set listen_count = ? " +
                    " where track_id=? and guid = ? ", new Object[]{listen?1:0, trackId,guid}, false);
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent(BaseSQLiteOpenHelper.ACTION_DATABASE_DATA_CHANGE)
                            .putExtra("TABLE", "rss_item")
                            .putExtra("TYPE", "UPDATE")
                            .putExtra("TRACK_ID", trackId));
        } catch (Exception e) {
            CrashHelper.report(e);
        }
    }

    public int getSubscriptionCount() {

        // A null count from getCursorValue is read as 0 subscriptions.
        Cursor query_result = getReadableDatabase().rawQuery("select count(*) from track_item  " + " ", null);
        Object item_count = getCursorValue(query_result, 0);
        IOUtils.closeQuietly(query_result);
        if (item_count != null) {
            return (int) item_count;
        } else {
            return 0;
        }
    }

    public List<SubscriptionItem> getSubscriptionList() {

        // The correlated subquery adds new_track_count, the number of this feed's entries with
        // listen_count 0. Descending list_order puts the most recently added subscription first.
        return queryForList(new String[]{"track_item.* ",
                "(select count(*) from rss_item where track_id = track_item.track_id and listen_count = 0) "
                        + " as new_track_count"}, null, null, null, null, "list_order  desc", null, SubscriptionItem.class);


    }

    public boolean deleteSubscription(String trackId) {

        // Feed entries are removed before the subscription row, in two separate deletes. Only the
        // track_item delete decides the result; the entry count is only logged.
        int itemDeleteCount = delete("rss_item", "track_id=?", new String[]{trackId});

        int trackDeleteCount = delete("track_item", "track_id=?", new String[]{trackId});

        LogHelper.d(TAG, "deleteSubscription ==>   trackId : %s ,itemDeleteCount : %s , trackDeleteCount : %s ", trackId, itemDeleteCount, trackDeleteCount);

        return trackDeleteCount > 0;
    }


    public boolean insertSubscription(@NonNull TrackItem trackItem, @NonNull List<RssItem> rssItemList) {

        // The order is taken before the insert, so the new subscription sorts to the top of
        // getSubscriptionList.
        trackItem.listOrder = getSubscriptionNewOrder();

        long id = insert(trackItem);

        // Feed entries are inserted only when the track row got a positive id. The broadcast has
        // no TRACK_ID, so listeners see a change in rss_item as a whole.
        if (id > 0) {
            long[] ids = bulkInsert(rssItemList);
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent(BaseSQLiteOpenHelper.ACTION_DATABASE_DATA_CHANGE)
                            .putExtra("TABLE", "rss_item")
                            .putExtra("TYPE", "INSERT"));
            LogHelper.d(TAG, "insertSubscription==>  trackItem :%s  , ids : %s(%s) ", trackItem, ids, ids.length);
            return true;
        } else {
            LogHelper.d(TAG, "insertSubscription Fail ==>  trackId : %s , id : %s  ", trackItem.trackId, id);
            return false;
        }
    }

    public int getSubscriptionNewOrder() {
        // Next free order is max plus one, or 0 on an empty table. Example: orders 0, 1 and 4 give
        // 5.
        Cursor query_result = getReadableDatabase().rawQuery("select IFNULL(max(list_order)+1 ,0) from track_item ", null);
        Object newOrder = getCursorValue(query_result, 0);
        IOUtils.closeQuietly(query_result);

        if (newOrder != null) {
            return (int) newOrder;
        } else {
            return 0;
        }
    }



    public List<RssItem> getSubscriptionRssItem(String trackId) {
        return queryForList("track_id =  ?",
                new String[]{trackId}
                , RssItem.class);
    }

    public List<RSSPlayMediaItem> getUnPlayedRssItem() {
        // The shared base query ends in its join condition, so extra filters are appended with
        // "and". The rowid sort breaks ties between entries with the same pub_date.
        String query = RSS_PLAY_MEDIA_ITEM_QUERY + " and  listen_count = 0   " +
                " order by item.pub_date desc , item.rowid desc;";

        Cursor query_result = getReadableDatabase().rawQuery(query, null);


        return listFromCursor(query_result, RSSPlayMediaItem.class);
    }

    public void updateSubscriptionItemCount() {
        try {
            // The correlated subquery recomputes track_count for every subscription in one
            // statement. A feed with no entries gets 0.
            String query = "update track_item " +
                    "set  track_count = (select count(*) " +
                    "from rss_item where track_id = track_item.track_id)";

            execSQL(query, null, true);


        } catch (Exception e) {
            CrashHelper.report(e);
        }

    }

    public int getUnPlayedRssItemCount() {
        // Unplayed means listen_count is 0, across all feeds.
        Cursor cursor = getReadableDatabase().rawQuery("select count(*) from rss_item as item "
                + " where listen_count = 0 ", null);
        Object query_result = getCursorValue(cursor, 0);
        IOUtils.closeQuietly(cursor);
        int sum = 0;
        if (query_result != null) {
            sum = (int) query_result;
        }
        return sum;
    }

    public int getUnPlayedRssItemCount(String trackId) {
        // Same count as above, limited to one feed.
        Cursor cursor = getReadableDatabase()
                .rawQuery("select count(*) from rss_item as item "
                                + " where listen_count = 0  and track_id=?",
                        new String[]{trackId});
        Object query_result = getCursorValue(cursor, 0);
        IOUtils.closeQuietly(cursor);
        int sum = 0;
        if (query_result != null) {
            sum = (int) query_result;
        }
        return sum;
    }

    public List<PlayMedia> getRssVoiceSearch(String query, VoiceSearchParams params) {
        // The single bound argument is wrapped in % on both sides, so any LIKE below matches a
        // substring anywhere in the column.
        String[] queryParams = {"%" + query + "%"};
        boolean albumFocus = params.isAlbumFocus;

        String queryText = RSS_PLAY_MEDIA_ITEM_QUERY;
        // Flags are tested in a fixed order (album, genre, artist, song, unstructured), and only
        // the first true one adds a filter. Song and unstructured both search the entry title.
        if (albumFocus) {
            queryText += " and track.collection_name like ? ";
        } else if (params.isGenreFocus) {
            queryText += " and track.primary_genre_name like ? ";
        } else if (params.isArtistFocus) {
            queryText += " and track.artist_name like ? ";
        } else if (params.isSongFocus) {
            queryText += " and item.title like ? ";
        } else if (params.isUnstructured) {
            queryText += " and item.title like ? ";
        }

        // Returns at most the 100 most recently published matches.
        queryText += " order by item.pub_date desc limit 100 ";

        Cursor query_result = getReadableDatabase().rawQuery(queryText, queryParams);
        return listFromCursor(query_result, PlayMedia.class);

    }


    public @Nullable
    PlayMedia getPlayMedia(String id) {
        return query("id =  ?", new String[]{id}, null, null,
                "list_order desc ", PlayMedia.class);
    }

    public List<PlayMedia> getPlayList(String order) {
        // A null order falls back to newest queue entries first. Any other value is passed on as
        // given.
        if (order == null) {
            order = "list_order desc ";
        }
        return queryForList(null, null, order, PlayMedia.class);
    }

    public long addPlayList(List<PlayMedia> medias) {
        // Sized from the input so that ids[0] exists whenever the method gets past the empty check
        // below.
        long[] ids = new long[medias == null ? 0 : medias.size()];
        // The active item is read once, before any delete, so every delete in this call spares the
        // same row.
        long nowPlaying = MediaQueueHelper.getInstance().getActiveQueueItemId();

        if (medias == null || medias.size() == 0) {
            return 0;
        }
        int newOrder = getPlayListNewOrder();

        SQLiteDatabase db = beginTransaction();

        try {

            int queueSize = MediaQueueHelper.getInstance().getQueueCount();

            // Pruning keeps room for the new rows. Example: a queue of 995 plus 10 new items
            // exceeds 1000, so the newest 990 rows are kept. When 1000 or more items are added at
            // once, the limit is zero or less and nothing is pruned.
            if (queueSize + medias.size() > PLAY_MEDIA_MAX_ROW_COUNT) {
                int safeLimitOfGarbageCollection = PLAY_MEDIA_MAX_ROW_COUNT - medias.size();
                doPlayMediaGarbageCollection(safeLimitOfGarbageCollection);
            }

            for (int i = 0; i < medias.size(); i++) {
                PlayMedia playMedia = medias.get(i);

                // The saved duration is read before the delete below removes older rows for the
                // same track and url; in the other order, the value would be lost.
                playMedia.prePlayDuration = getPlayMediaPlayDuration(playMedia.trackId, playMedia.mediaUrl);

                // Drops earlier queue rows for the same track and url so an item appears once,
                // except the row currently playing.
                int delete_count = delete("play_media", "track_id=? and media_url=? and id != ? ", new String[]{
                        playMedia.trackId, playMedia.mediaUrl, String.valueOf(nowPlaying)});

                LogHelper.d(TAG, "delete in play_media count:  %s , trackid :   %s ,  mediaurl : %s  ==> nowPlaying : %s ", delete_count, playMedia.trackId, playMedia.mediaUrl, nowPlaying);

                // Consecutive orders starting at the next free value keep the input order among
                // the new rows.
                playMedia.listOrder = newOrder + i;
                ids[i] = insert(playMedia);
                LogHelper.d(TAG, "Play Item Insert OK ==> last id : %s", ids[i]);


            }
            // Reached only after every insert completes. On an exception, the error is reported
            // and endTransaction runs without a commit.
            commit(db);
        } catch (Exception e) {
            CrashHelper.report(e);
        } finally {
            endTransaction(db);
        }
        // The queue reload and broadcast run even after a failed transaction.
        MediaQueueHelper.getInstance().loadData();

        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(new Intent(BaseSQLiteOpenHelper.ACTION_DATABASE_DATA_CHANGE)
                        .putExtra("TABLE", "play_media")
                        .putExtra("TYPE", "INSERT"));

        // Id of the first item's insert.
        return ids[0];
    }


    @WorkerThread
    int getPlayMediaPlayDuration(String trackId, String mediaUrl) {

        Cursor query_result = null;
        try {
            // Takes the largest positive play_duration stored for this track and url. Example:
            // rows with 0, 1200 and 3400 give 3400. With none, or on error, the result is 0.
            query_result = getReadableDatabase().rawQuery("" +
                    "select IFNULL( max(play_duration) , 0) " +
                    " from play_media \n" +
                    "where \n" +
                    "track_id = ?\n" +
                    "AND media_url= ? \n" +
                    "and play_duration > 0 \n" +
                    "order by id  desc  limit 1;", new String[]{trackId, mediaUrl});


            int playDuration = (int) getCursorValue(query_result, 0);

            LogHelper.d(TAG, "getPlayMediaPlayDuration :  %s ==>  trackId : %s,mediaUrl : %s", playDuration, trackId, mediaUrl);
            return playDuration;
        } catch (Exception e) {
            CrashHelper.report(e);
        } finally {
            IOUtils.closeQuietly(query_result);
        }
        return 0;
    }

    public int getPlayListNewOrder() {
        // Same max plus one rule as getSubscriptionNewOrder, applied to the play queue.
        Cursor query_result = getReadableDatabase().rawQuery("select IFNULL(max(list_order)+1 ,0) from play_media ", null);
        Object newOrder = getCursorValue(query_result, 0);
        IOUtils.closeQuietly(query_result);
        if (newOrder != null) {
            return (int) newOrder;
        } else {
            return 0;
        }
    }

    private void doPlayMediaGarbageCollection(int safeLimitItemCount) {
        // A limit of zero or less deletes nothing, so an oversized batch never empties the queue
        // here.
        if (safeLimitItemCount > 0) {
            long nowPlaying = MediaQueueHelper.getInstance().getActiveQueueItemId();

            // Keeps the safeLimitItemCount highest ids, which are the newest rows, and also the
            // active item even when it is older. Example: a limit of 990 with 1005 rows removes
            // the 15 lowest ids, apart from the active one.
            int delete_count = delete("play_media", "id not in(select id from play_media order by id desc " +
                    " limit ?) and id != ?", new String[]{String.valueOf(safeLimitItemCount), String.valueOf(nowPlaying)});
            LogHelper.d(TAG, "doPlayMediaGarbageCollection  delete count : %s  , safeLimitItemCount : %s   %s ", delete_count, safeLimitItemCount, nowPlaying);
        }
    }

    public void updatePlayItemDuration(String id, long duration) {
        try {
            String query = "update play_media set play_duration=? where id=?";
            // The stored value is what getPlayMediaPlayDuration later copies into prePlayDuration
            // when the same track and url are queued again.
            execSQL(query, new Object[]{duration, id}, false);
            LogHelper.d(TAG, "updatePlayItemDuration query %s ==>  id : %s, duration : %s", query, id, duration);

        } catch (Exception e) {
            CrashHelper.report(e);
        }
    }


    public int deletePlayList(long... ids) {

        // Null or empty input deletes nothing and returns 0.
        if (ids == null || ids.length == 0) {
            return 0;
        }

        String where = "";

        if (ids.length > 1) {
            String whereIN = null;

            for (long id : ids) {
                // Builds a literal id list. Example: {3, 7, 9} gives " 3", then " 3, 7", then " 3,
                // 7, 9", so the where clause is "id in(  3, 7, 9)". A single id gives "id= 3".
                whereIN = (TextUtils.isEmpty(whereIN) ? " " : (whereIN + ", ")) + id;
            }
            where = "id in( " + whereIN + ")";

        } else {
            where = "id= " + ids[0];
        }

        return delete("play_media", where);
    }

    public int deletePlayList(String... ids) {

        String where = "";

        if (ids.length > 1) {

            String whereIN = null;
            for (String id : ids) {
                // One placeholder per id, bound from ids in the delete call. Example: three ids
                // give "?", then "?, ? ", then "?, ? , ? ".
                whereIN = TextUtils.isEmpty(whereIN) ? "?" : (whereIN + ", ? ");
            }

            where = "id in( " + whereIN + ")";

        } else {
            where = "id=?";
        }
        return delete("play_media", where, ids);
    }

    public void removeAllPlayList() {
        // The queue is reloaded only when rows were actually removed.
        int result = delete("play_media", null, null);
        if (result > 0) {
            MediaQueueHelper.getInstance().loadData();
        }
    }

    public int getLocalMusicCount() {
        int localMusicCount = 0;

        // Without storage permission the count is 0 and MediaStore is not queried. Query errors
        // are reported and also give 0.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.getStoragePermission())) {
            try {
                Cursor query_result = getContext().getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, // Uri
                        null, // Projection
                        MediaStore.Audio.Media.IS_PODCAST, // Selection
                        null, // Selection args (none)
                        null);                    // Sort order

                // Counts the rows in the cursor without reading them.
                localMusicCount = query_result != null ? query_result.getCount() : 0;
                IOUtils.closeQuietly(query_result);
            } catch (Exception e) {
                CrashHelper.report(e);
            }
        }
        return localMusicCount;
    }

    public List<LocalMediaItem> getLocalMusic() {
        // Same podcast-flag selection as getLocalMusicCount, newest MediaStore id first.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.getStoragePermission())) {
            Cursor query_result = getContext().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, // Uri
                    null, // Projection
                    MediaStore.Audio.Media.IS_PODCAST, // Selection
                    null, // Selection args (none)
                    MediaStore.Audio.Media._ID + " desc ");                    // Sort order
            LogHelper.d("LocalAudio", Arrays.toString(query_result.getColumnNames()));
            return listFromCursor(query_result, LocalMediaItem.class);
        }
        // Without permission a null cursor is handed to listFromCursor rather than null being
        // returned.
        return listFromCursor(null, LocalMediaItem.class);
    }

    public List<LocalMediaItem> getLocalVideo() {

        // LIKE with a trailing % keeps only videos whose file path starts with the app's local
        // file directory. No permission check is made before this query.
        String selection = MediaStore.Video.Media.DATA + " LIKE '" + PlayUtil.getLocalFileDir() + "%'";

        Cursor query_result = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, // Uri
                null, // Projection
                selection, // Selection
                null, // Selection args (none)
                MediaStore.Video.Media._ID + " desc ");                    // Sort order
        LogHelper.d("LocalVideo", Arrays.toString(query_result.getColumnNames()));
        return listFromCursor(query_result, LocalMediaItem.class);
    }


    public DownloadItem getDownloadItem(long id) {
        return DataBaseManager.getInstance().query("id=?",new String[]{String.valueOf(id)},DownloadItem.class);
    }

    public int updateDownLoadStatus(long id,int status){
        // Failed and successful downloads are both final, so their row is deleted instead of
        // updated. The result is the number of rows deleted or updated.
        if( status == DownloadManager.STATUS_FAILED
                ||status == DownloadManager.STATUS_SUCCESSFUL){
            return delete("download_item","id = ?",new String[]{String.valueOf(id)});
        }else {
            ContentValues values = new ContentValues();
            values.put("download_status", status);
            return update("download_item",values,"id = ?",new String[]{String.valueOf(id)});
        }
    }

    public boolean isDownLoading(String trackId, String filePath) {
        boolean isDownLoading = false;
        Cursor query_result = null;
        try {
            // Only rows still in STATUS_RUNNING count; pending or paused rows give false. Finished
            // downloads have already been deleted by updateDownLoadStatus.
            query_result = getReadableDatabase().rawQuery("select  count(*) " + " from download_item where  track_id=? and file_path = ? and download_status = ?",
                    new String[]{trackId, filePath, String.valueOf(DownloadManager.STATUS_RUNNING)});

            int count = (int) getCursorValue(query_result, 0);
            LogHelper.d(TAG, "isDownLoading %s ==>  trackId : %s,filePath : %s", count, trackId, filePath);
            isDownLoading = count > 0;

        } finally {
            IOUtils.closeQuietly(query_result);
        }

        return isDownLoading;
    }
}
