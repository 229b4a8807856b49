/*
 * Checks CastAPIClient's lookups, feed parsing, review paging and error codes against the test API
 * server, using blocking calls so that each result is ready when it is asserted. setUp fixes the
 * country and starts the server. The failure test points the client at an address with no listener
 * and reads the ResponseError that subscribe hands to its callback.
 */
package com.telvira.cast.api;

import android.content.Context;
import android.net.ConnectivityManager;

import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.R;
import com.library.metis.ui.util.MessageUtil;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.itunes.ReviewDataSet;
import com.telvira.cast.model.itunes.TrackDataSet;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's CastAPIClient against the iTunes stand-in, pointed at it through the api_base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public class CastAPIClientTest {

    /**
     * The server's base URL, used to build expected media URLs.
     */
    String baseUrl;
    CastAPIClient client;

    @Before
    public void setUp() throws Exception {
        // The country is set before the server starts and the client is fetched, so requests carry
        // it.
        PreferenceConst.setCountryCode("us");
        baseUrl = ITunesStandInSetup.start();
        client = CastAPIClient.getInstance();
    }

    @Test
    public void lookUpOfArtistAndPodcastIdsKeepsTheTracks() {
        // The id list mixes an artist id and a podcast id, and the result keeps the podcast tracks
        // in this order.
        TrackDataSet result = client.lookUpObservable("2000000003,1000000002").blockingFirst();
        assertEquals(Arrays.asList("Lab Frames", "Morning Ledger"), names(result.results));
    }

    @Test
    public void feedIsParsedBySimpleXmlNewestFirst() {
        DetailTrackItem detail = client.getRssInfo("1000000001").blockingFirst();
        RSS rss = detail.getRss();
        assertEquals("2.0", rss.version);
        assertEquals("Circuit Notes", rss.getTitle());
        assertEquals("Diodes", rss.itemList.get(0).title);
        assertEquals(3, rss.itemList.size());
        // Media URLs are built on the test server's base URL.
        assertEquals(baseUrl + "/media/1000000001/3.mp3", rss.itemList.get(0).filePath);
    }

    @Test
    public void feedThatIsNotWellFormedFallsBackToRssParser() {
        // This feed is not well formed, so the fallback parser produces it and leaves version
        // null; titles containing & still come through.
        RSS rss = client.getRssInfo("1000000003").blockingFirst().getRss();
        assertNull(rss.version);
        assertEquals("Pots & Pans", rss.getTitle());
        assertEquals("Cast Iron & Care", rss.itemList.get(0).title);
        assertEquals(2, rss.itemList.size());
    }

    @Test
    public void reviewsComeWithTheirNextPage() {
        ReviewDataSet first = client.getReview("1000000001").blockingFirst();
        assertEquals(2, first.getRevieList().size());
        assertEquals("sparky", first.getRevieList().get(0).getAuthor());
        assertNotNull(first.getNextPage());
        // As the reviews sheet does, the next link's xml is swapped for json.
        ReviewDataSet second = client.getReviewNext(first.getNextPage().replace("xml", "json")).blockingFirst();
        assertEquals(1, second.getRevieList().size());
        assertEquals(4, second.getRevieList().get(0).getRating());
        assertNull(second.getNextPage());
    }

    @Test
    public void failuresGiveTheCodesMessageUtilShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int closedPort;
        // Binding port 0 picks a free port; closing the socket straight away leaves a port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ITunesStandInSetup.pointAt("http://127.0.0.1:" + closedPort);
        // The instance is fetched again after pointAt so it uses the new address.
        CastAPIClient unreachable = CastAPIClient.getInstance();
        ResponseError error = errorOf(unreachable, unreachable.search("notes"));
        assertEquals(6, error.getErrorCode());
        assertEquals(context.getString(R.string.error_server), MessageUtil.getResponseErrorText(context, error));

        // A feed request to an ftp URL gives the same code, 6, as the refused search.
        error = errorOf(unreachable, unreachable.getService().getRssObservable("ftp://feeds/podcast.xml"));
        assertEquals(6, error.getErrorCode());

        // The SSL exception is fed in directly, with no request, to check its mapping alone.
        error = errorOf(unreachable, Observable.error(new SSLPeerUnverifiedException("peer")));
        assertEquals(7, error.getErrorCode());
        assertEquals(R.drawable.ic_security, MessageUtil.getResponseErrorIcon(error));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the code changes from 6 to 2, and the message changes with it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        error = errorOf(unreachable, unreachable.search("notes"));
        assertEquals(2, error.getErrorCode());
        assertEquals(context.getString(R.string.error_network), MessageUtil.getResponseErrorText(context, error));

        // Every code's icon is a drawable the error views can show.
        for (int code : new int[]{-2, 1, 2, 3, 4, 5, 6, 7, 99}) {
            // Codes -2 and 99 lie outside 1 to 7, so the icon lookup must also give a drawable for
            // codes it has no case for.
            assertNotNull(context.getDrawable(MessageUtil.getResponseErrorIcon(new ResponseError(code, null))));
        }
    }

    static ResponseError errorOf(CastAPIClient client, Observable<?> observable) {
        // The one-element array lets the anonymous callback store the error, since captured locals
        // must be effectively final.
        final ResponseError[] error = new ResponseError[1];
        client.subscribe(observable, new Response<Object>() {
            @Override
            public void onResult(Object o) {
            }

            @Override
            public void onError(ResponseError responseError) {
                error[0] = responseError;
            }
        });
        // The error must already be set when subscribe returns, because no wait is made here.
        assertNotNull(error[0]);
        return error[0];
    }

    static List<String> names(List<TrackItem> items) {
        List<String> names = new ArrayList<>();
        for (TrackItem item : items) names.add(item.trackName);
        return names;
    }
}
