/*
 * Robolectric tests of the local database, each checking what DataBaseManager and
 * DataBaseService's observables return after a sequence of writes. Covered: subscriptions with
 * their episodes, the unplayed list and its counts, listen counts, voice search, the play list
 * with its queue, download records cleared through the download-complete broadcast, and the
 * shipped collection table. setUp closes and replaces the DataBaseManager singleton, then reloads
 * the MediaQueueHelper singleton, so every test starts from an empty database. The track and
 * episode helpers derive names from ids, so a query for "Album t1" or "Genre t2" points at one
 * podcast. Observables are read synchronously with blockingFirst.
 */
package com.telvira.cast.db;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.library.metis.media.helper.VoiceSearchParams;
import com.telvira.app.R;
import com.telvira.cast.model.CollectionData;
import com.telvira.cast.model.CollectionItem;
import com.telvira.cast.model.DownloadItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.SubscriptionItem;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.service.MediaQueueHelper;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataBaseManagerTest {
    private Application app;
    private DataBaseManager db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The singletons outlive a test's application; each test gets a database and queue of its own.
        if (DataBaseManager.THIS != null) DataBaseManager.THIS.close();
        DataBaseManager.THIS = null;
        // setUp must run after THIS is cleared, so that getInstance returns a database opened for
        // this test's application.
        DataBaseManager.setUp(app);
        db = DataBaseManager.getInstance();
        // The queue singleton is reloaded only after the database is swapped; the play-list test
        // later reads its count.
        MediaQueueHelper.getInstance().loadData();
    }

    /**
     * Each text field derives from the id: track("t1") has collectionName "Album t1" and
     * primaryGenreName "Genre t1". releaseDate is fixed at 100 ms past the epoch, and the first
     * test expects it back on the subscription.
     */
    static TrackItem track(String trackId) {
        TrackItem track = new TrackItem();
        track.trackId = trackId;
        track.trackName = "Show " + trackId;
        track.artistName = "Ann";
        track.collectionName = "Album " + trackId;
        track.primaryGenreName = "Genre " + trackId;
        track.releaseDate = new Date(100L);
        return track;
    }

    static RssItem episode(String trackId, String guid, long pubDate) {
        RssItem item = new RssItem();
        item.trackId = trackId;
        item.guid = guid;
        item.title = "Episode " + guid;
        item.filePath = "http://127.0.0.1/" + guid + ".mp3";
        item.type = "audio/mpeg";
        item.pubDate = new Date(pubDate);
        return item;
    }

    /**
     * Gives t1 episodes g1 (pubDate 1000) and g2 (2000), and t2 episode g3 (3000), so g3 is the
     * newest across both podcasts.
     */
    void subscribeTwoPodcasts() {
        assertTrue(db.insertSubscription(track("t1"), Arrays.asList(episode("t1", "g1", 1000L), episode("t1", "g2", 2000L))));
        assertTrue(db.insertSubscription(track("t2"), Collections.singletonList(episode("t2", "g3", 3000L))));
    }

    /**
     * Guids are kept in list order, so comparing them with a list also checks ordering.
     */
    static List<String> guids(List<? extends PlayMedia> medias) {
        List<String> guids = new ArrayList<>();
        for (PlayMedia media : medias) guids.add(media.guid);
        return guids;
    }

    @Test
    public void subscribingStoresThePodcastWithItsEpisodesUntilUnsubscribed() {
        subscribeTwoPodcasts();

        List<SubscriptionItem> list = DataBaseService.getSubscription().blockingFirst();
        // t2, subscribed second, is expected first.
        assertEquals(Arrays.asList("t2", "t1"), Arrays.asList(list.get(0).trackId, list.get(1).trackId));
        // Both of t1's episodes count as new because none has been marked listened yet.
        assertEquals(2, list.get(1).newTrackCount);
        assertEquals(new Date(100L), list.get(1).releaseDate);
        assertEquals("Album t1", db.getSubscriptionTrackItem("t1").collectionName);
        assertEquals(2, db.getSubscriptionRssItem("t1").size());

        // Deleting t1 must also remove its episodes, while t2 stays subscribed.
        assertTrue(db.deleteSubscription("t1"));
        assertFalse(db.isSubscription("t1"));
        assertTrue(db.isSubscription("t2"));
        assertTrue(db.getSubscriptionRssItem("t1").isEmpty());
    }

    @Test
    public void unplayedEpisodesComeNewestFirstWithTheirPodcast() {
        subscribeTwoPodcasts();
        // With g1 played, g2 and g3 remain. Newest pubDate first gives g3 (3000), then g2 (2000),
        // and a count of 2.
        db.updateListen("t1", "g1", true);

        List<RSSPlayMediaItem> unplayed = DataBaseService.getUnPlayedMedia().blockingFirst();
        assertEquals(Arrays.asList("g3", "g2"), guids(unplayed));
        // Each unplayed item carries its podcast's collectionName as album and the episode's
        // pubDate as createDate.
        assertEquals("Album t1", unplayed.get(1).album);
        assertEquals(new Date(2000L), unplayed.get(1).createDate);
        assertEquals(2, DataBaseService.getUnPlayedRssItemCount().blockingFirst().intValue());
    }

    @Test
    public void listenMarksCountAndReset() {
        subscribeTwoPodcasts();
        db.addListenCount("t1", "g1");
        db.addListenCount("t1", "g1");
        assertEquals(2, db.getListenCount("t1", "g1"));
        // An unknown guid gives -1 rather than 0.
        assertEquals(-1, db.getListenCount("t1", "missing"));

        // Marking all of t1 listened leaves g1's count at 1, not the 2 it had, and only t2's g3
        // unplayed.
        db.updateListenAll("t1", true);
        assertEquals(1, db.getListenCount("t1", "g1"));
        assertEquals(1, db.getUnPlayedRssItemCount());

        // Unmarking g2 makes it t1's only unplayed episode.
        db.updateListen("t1", "g2", false);
        assertEquals(1, db.getUnPlayedRssItemCount("t1"));
    }

    @Test
    public void voiceSearchFindsEpisodesByAlbumAndByGenre() {
        subscribeTwoPodcasts();
        Bundle album = new Bundle();
        // The media focus tells VoiceSearchParams to treat the query as an album name. "Album t1"
        // matches both of t1's episodes, newest first.
        album.putString(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE);
        album.putString(MediaStore.EXTRA_MEDIA_ALBUM, "Album t1");
        assertEquals(Arrays.asList("g2", "g1"), guids(db.getRssVoiceSearch("Album t1", new VoiceSearchParams("Album t1", album))));

        Bundle genre = new Bundle();
        // With genre focus, "Genre t2" matches only t2's episode g3.
        genre.putString(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE);
        genre.putString(MediaStore.EXTRA_MEDIA_GENRE, "Genre t2");
        assertEquals(Collections.singletonList("g3"), guids(db.getRssVoiceSearch("Genre t2", new VoiceSearchParams("Genre t2", genre))));
    }

    @Test
    public void playListKeepsOrderMovesReAddedMediaToTheEndAndDeletes() {
        TrackItem t1 = track("t1");
        db.addPlayList(Arrays.asList(new PlayMedia(t1, episode("t1", "a", 1L)), new PlayMedia(t1, episode("t1", "b", 1L))));
        PlayMedia c = new PlayMedia(t1, episode("t1", "c", 1L));
        // A null createDate is expected to be filled in by addPlayList (see the assertNotNull
        // below).
        c.createDate = null;
        db.addPlayList(Collections.singletonList(c));
        // a is added a second time. The returned id must be the id of a's single row in the list.
        long a = db.addPlayList(Collections.singletonList(new PlayMedia(t1, episode("t1", "a", 1L))));

        List<PlayMedia> list = DataBaseService.getPlayList(null).blockingFirst();
        // Expected order is a (re-added last), then c, then b. a appears only once.
        assertEquals(Arrays.asList("a", "c", "b"), guids(list));
        assertEquals(a, list.get(0).id);
        assertNotNull(list.get(1).createDate);
        // The queue also holds three items, so re-adding a did not duplicate it.
        assertEquals(3, MediaQueueHelper.getInstance().getQueueCount());

        // deletePlayList takes several ids at once. Removing c and b leaves a, read back directly
        // rather than through the observable.
        db.deletePlayList(list.get(1).id, list.get(2).id);
        assertEquals(Collections.singletonList("a"), guids(db.getPlayList(null)));
        db.removeAllPlayList();
        // removeAllPlayList empties the in-memory queue as well as the table.
        assertEquals(0, MediaQueueHelper.getInstance().getQueueCount());
    }

    @Test
    public void finishedDownloadLosesItsRecordThroughTheReceiverAndWorker() throws Exception {
        // Android starts the manifest's WorkManager provider with the app; the last test's instance goes first.
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = "http://127.0.0.1/g1.mp3";
        // ShadowDownloadManager records the request and returns its id, which becomes the
        // DownloadItem's id as an int.
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(new File(app.getFilesDir(), "g1.mp3"))));
        DownloadItem item = new DownloadItem();
        item.id = (int) id;
        item.trackId = "t1";
        item.filePath = url;
        // A running status is what makes isDownLoading true for t1 and this URL.
        item.downloadStatus = DownloadManager.STATUS_RUNNING;
        db.insert(item);
        assertTrue(db.isDownLoading("t1", url));

        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(id));
        // The shadow now reports the request as finished to anyone who queries it after the
        // broadcast.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Polls for up to 200 rounds of 25 ms, about 5 s. Idling the main looper runs the receiver
        // and posted work, while the worker runs elsewhere. The loop stops once the record is
        // gone.
        for (int i = 0; i < 200 && db.getDownloadItem(id) != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNull(db.getDownloadItem(id));
        assertFalse(db.isDownLoading("t1", url));
    }

    @Test
    public void collectionComesFromTheShippedTable() {
        // The collection comes from a table shipped with the app, not from anything the test
        // inserted.
        CollectionData data = DataBaseService.getCollection(app).blockingFirst();

        assertEquals(app.getString(R.string.title_collection), data.getTitleText());
        assertFalse(data.getItemList().isEmpty());
        for (CollectionItem item : data.getItemList()) {
            assertNotNull(item.getId());
            // Color.parseColor throws IllegalArgumentException on a malformed colour, which fails
            // the test. Each stored colour must parse.
            Color.parseColor(item.getBackgroundColor());
            Color.parseColor(item.getTextColor());
        }
    }
}
