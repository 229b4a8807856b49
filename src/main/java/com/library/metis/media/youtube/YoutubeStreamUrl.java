/*
 * Mutable holder for one stream entry, the element type of YoutubeStreamResult.videoUrl, whose
 * fields start as null or 0 and whose toString prints each field except height.
 */
package com.library.metis.media.youtube;

public class YoutubeStreamUrl {

    public int itag;
    public String s,sp;
    public String type;
    public String quality,url;
    public int height;

    public YoutubeStreamUrl() {
    }

    @Override
    public String toString() {
        return "YoutubeStreamUrl{" +
                "itag=" + itag +
                ", s='" + s + '\'' +
                ", sp='" + sp + '\'' +
                ", type='" + type + '\'' +
                ", quality='" + quality + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
