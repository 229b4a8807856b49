/*
 * Checks that YouTubeHelper.parse turns a form-encoded video info string into a
 * YoutubeStreamResult: status, title, thumbnail and the stream map. The stream map is a
 * comma-separated list of entries, and each entry is itself form-encoded, so the test encodes each
 * stream's values and then encodes the whole map once more. A status other than ok must turn
 * playback off and carry the reason as the message.
 */
package com.library.metis.media.youtube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouTubeHelperTest {

    /**
     * URL-encodes in UTF-8 so that "&", "=", "," or quotes inside a value can't split a pair or an
     * entry; for example "Talk & show" becomes "Talk+%26+show".
     */
    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    @Test
    public void readsTheVideoInfoAndItsStreams() throws Exception {
        // Two streams joined by a comma. The second has an "s" signature and an "sp" field beside
        // its url.
        String streams = "itag=22&quality=hd720&type=" + enc("video/mp4; codecs=\"avc1\"") + "&url=" + enc("https://v.example/22?a=1")
                + "," + "itag=18&quality=medium&type=video%2Fmp4&s=SIG&sp=signature&url=" + enc("https://v.example/18");
        String info = "status=ok&title=" + enc("Talk & show") + "&thumbnail_url=" + enc("https://i.example/t.jpg")
                + "&url_encoded_fmt_stream_map=" + enc(streams);

        YoutubeStreamResult result = YouTubeHelper.parse(info, new YoutubeStreamResult());
        assertTrue(result.isPlayEnable);
        assertFalse(result.isLiveStream);
        assertEquals("Talk & show", result.title);
        assertEquals("https://i.example/t.jpg", result.thumbnailUrl);
        assertEquals(2, result.videoUrl.size());
        YoutubeStreamUrl hd = result.videoUrl.get(0);
        assertEquals(22, hd.itag);
        // No height field is given, yet 720 is expected, so parse derives the height from this
        // stream's other fields.
        assertEquals(720, hd.height);
        assertEquals("https://v.example/22?a=1", hd.url);
        assertEquals("video/mp4; codecs=\"avc1\"", hd.type);
        // The second stream keeps its raw signature value in s.
        assertEquals("SIG", result.videoUrl.get(1).s);

        // A refusal carries only a status and a reason.
        YoutubeStreamResult refused = YouTubeHelper.parse("status=fail&reason=" + enc("Video unavailable"), new YoutubeStreamResult());
        assertFalse(refused.isPlayEnable);
        assertEquals("Video unavailable", refused.message);
    }
}
