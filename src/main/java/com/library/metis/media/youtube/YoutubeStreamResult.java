/*
 * Mutable data holder that YouTubeHelper.parse fills from the video info response, and toString
 * prints every field except isLiveStream.
 */
package com.library.metis.media.youtube;

import java.util.List;

public class YoutubeStreamResult {

    public boolean isPlayEnable;

    public String title;

    public List<String> cookie;

    public String type;

    public List<YoutubeStreamUrl> videoUrl;

    public String message;

    public String thumbnailUrl;

    /**
     * Set to false explicitly, while the other fields keep their Java defaults of false or null
     * until assigned.
     */
    public boolean isLiveStream = false;

    public YoutubeStreamResult() {
    }

    @Override
    public String toString() {
        return "YoutubeStreamResult{" +
                "isPlayEnable=" + isPlayEnable +
                ", title='" + title + '\'' +
                ", cookie=" + cookie +
                ", type='" + type + '\'' +
                ", videoUrl=" + videoUrl +
                ", message='" + message + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                '}';
    }
}
