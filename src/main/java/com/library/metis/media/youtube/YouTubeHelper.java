/*
 * Parses a url-encoded video info string into the fields of a caller-supplied YoutubeStreamResult:
 * flags and text first, then one YoutubeStreamUrl per stream, with any HLS playlist placed first.
 * parseQuery decodes key/value pairs for both the outer string and each stream entry.
 */
package com.library.metis.media.youtube;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the url-encoded video info answer (key=value pairs joined by "&") into a YoutubeStreamResult.
 */
public class YouTubeHelper {

    /**
     * status "ok" makes the video playable; otherwise reason becomes the message. Each entry of
     * url_encoded_fmt_stream_map (comma separated, each url-encoded again) becomes a YoutubeStreamUrl; a live video
     * gives its HLS playlist (hlsvp) as the stream.
     */
    public static YoutubeStreamResult parse(String videoInfo, YoutubeStreamResult result) throws IOException {
        Map<String, String> info = parseQuery(videoInfo);
        result.isPlayEnable = "ok".equals(info.get("status"));
        // reason, title and thumbnail_url stay null when they are absent.
        result.message = info.get("reason");
        result.title = info.get("title");
        result.thumbnailUrl = info.get("thumbnail_url");
        // A new list replaces whatever the passed result held, so a reused result object never
        // mixes in earlier streams.
        result.videoUrl = new ArrayList<>();
        String hls = info.get("hlsvp");
        // Either marker counts, e.g. live_playback=1 with no hlsvp still sets isLiveStream.
        result.isLiveStream = "1".equals(info.get("live_playback")) || !TextUtils.isEmpty(hls);
        if (!TextUtils.isEmpty(hls)) {
            YoutubeStreamUrl stream = new YoutubeStreamUrl();
            stream.url = hls;
            stream.type = "application/x-mpegURL";
            result.videoUrl.add(stream);
        }
        String streamMap = info.get("url_encoded_fmt_stream_map");
        if (!TextUtils.isEmpty(streamMap)) {
            // Each comma-separated entry is itself a query string, so it goes through parseQuery
            // again.
            for (String entry : streamMap.split(",")) {
                Map<String, String> fields = parseQuery(entry);
                YoutubeStreamUrl stream = new YoutubeStreamUrl();
                // A missing or non-numeric itag becomes 0 instead of failing the parse.
                stream.itag = parseInt(fields.get("itag"));
                stream.url = fields.get("url");
                stream.type = fields.get("type");
                stream.quality = fields.get("quality");
                stream.s = fields.get("s");
                stream.sp = fields.get("sp");
                // Height is derived from the quality name, e.g. "hd720" gives 720.
                stream.height = getHeight(stream.quality);
                result.videoUrl.add(stream);
            }
        }
        return result;
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int pos = pair.indexOf('=');
            // pos > 0 skips pairs with no '=' or with an empty key, and a repeated key keeps its
            // last value.
            if (pos > 0) {
                // URLDecoder also turns '+' into a space, as form encoding requires.
                map.put(URLDecoder.decode(pair.substring(0, pos), "UTF-8"), URLDecoder.decode(pair.substring(pos + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static int parseInt(String value) {
        try {
            // Integer.parseInt throws NumberFormatException for null too, so an absent value also
            // yields 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Frame height of a quality name, 0 when unknown.
     */
    private static int getHeight(String quality) {
        if (quality == null) {
            return 0;
        }
        switch (quality) {
            case "hd1080":
                return 1080;
            case "hd720":
                return 720;
            case "large":
                return 480;
            case "medium":
                return 360;
            case "small":
                return 240;
            case "tiny":
                return 144;
            default:
                return 0;
        }
    }
}
