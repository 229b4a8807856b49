/*
 * Row type for the play_media table: one playable entry with its metadata, media URL, service type
 * and list position. Three constructors fill it from a TrackItem plus an RssItem, from a
 * DownloadItem, or from a LocalMediaItem. Each one stamps createDate with the current time and
 * sets serviceType to SERVICE_TYPE_PODCAST, and prePlayDuration, bitRate and listOrder stay 0 in
 * all three. RSSPlayMediaItem maps the same table and calls the TrackItem-and-RssItem constructor.
 */
package com.telvira.cast.model;

import com.library.metis.database.annotations.Column;
import com.library.metis.database.annotations.Table;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.PlayUtil;

import java.util.Date;

@Table(name = "play_media")
public class PlayMedia {
    /**
     * Values stored in serviceType; every constructor here sets only SERVICE_TYPE_PODCAST.
     */
    public static final int SERVICE_TYPE_PODCAST = 0;
    public static final int SERVICE_TYPE_RADIO = 1;
    public static final int SERVICE_TYPE_SHOUTCAST = 2;

    /**
     * Marked read-only in the table mapping; no constructor sets it, so new objects carry 0.
     */
    @Column(name = "id", readonly = true)
    public int id;
    @Column(name = "title")
    public String title;
    @Column(name = "artist")
    public String artist;
    @Column(name = "album")
    public String album;
    @Column(name = "genre")
    public String genre;
    @Column(name = "duration")
    public String duration;
    @Column(name = "album_art")
    public String albumArt;
    @Column(name = "media_url")
    public String mediaUrl;
    @Column(name = "track_id")
    public String trackId;
    @Column(name = "play_duration")
    public int prePlayDuration;
    @Column(name = "bit_rate")
    public int bitRate;
    @Column(name = "service_type")
    public int serviceType;
    @Column(name = "media_type")
    public String mediaType;
    @Column(name = "guid")
    public String guid;
    @Column(name = "isLive")
    public boolean isLive;
    @Column(name = "description")
    public String description;
    @Column(name = "create_date", treatNullAsDefault = true)
    public Date createDate;
    @Column(name = "list_order")
    public int listOrder;

    /**
     * Leaves every field at its Java default: null references, 0 numbers and isLive false.
     */
    public PlayMedia(){

    }

    /**
     * Takes artist, album, genre, artwork and track id from trackItem, and title, media URL, guid,
     * type, duration and description from rssItem. A null argument throws NullPointerException.
     */
    public PlayMedia(TrackItem trackItem, RssItem rssItem) {
        this.isLive = false;
        this.artist = trackItem.artistName;
        this.album = trackItem.collectionName;
        this.genre = trackItem.primaryGenreName;
        this.albumArt = trackItem.artworkUrl;
        this.trackId = trackItem.trackId;
        this.createDate = new Date();

        this.title = rssItem.title;
        this.mediaUrl = rssItem.filePath;
        this.guid = rssItem.guid;
        this.mediaType = rssItem.type;
        this.duration = rssItem.duration;
        this.serviceType = SERVICE_TYPE_PODCAST;
        this.description = rssItem.description;
    }

    /**
     * Copies from a saved download and uses its file path as mediaUrl. Genre and description are
     * not on DownloadItem, so they stay null.
     */
    public PlayMedia(DownloadItem item) {
        this.isLive = false;
        this.artist = item.artistName;
        this.album = item.collectionName;
        this.albumArt = item.artworkUrl;
        this.trackId = item.trackId;
        this.createDate = new Date();

        this.title = item.title;
        this.mediaUrl = item.filePath;
        this.guid = item.guid;
        this.mediaType = item.type;
        this.duration = item.duration;
        this.serviceType = SERVICE_TYPE_PODCAST;
    }

    public PlayMedia(LocalMediaItem item) {
        boolean isRadioMedia = PlayUtil.MEDIA_TYPE_VIDEO == PlayUtil.getMediaType(item.filePath, item.type);

        this.isLive = false;
        this.artist = item.artistName;
        this.album = item.collectionName;
        this.trackId = isRadioMedia ? String.valueOf(item.id) : item.trackId;
        this.createDate = new Date();

        this.title = item.title;
        this.mediaUrl = item.filePath;
        this.guid = item.guid;
        this.mediaType = item.type;
        this.duration = item.duration;
        this.serviceType = SERVICE_TYPE_PODCAST;
        // Repeats the same media-type check to pick the artwork: empty for video, otherwise a
        // content URI built from the album id in item.trackId.
        this.albumArt = PlayUtil.MEDIA_TYPE_VIDEO == PlayUtil.getMediaType(item.filePath, item.type) ?
                "" : "content://media/external/audio/albumart/" + item.trackId;
    }

    @Override
    public String toString() {
        return "PlayMedia{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", album='" + album + '\'' +
                ", genre='" + genre + '\'' +
                ", duration='" + duration + '\'' +
                ", albumArt='" + albumArt + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", trackId='" + trackId + '\'' +
                ", prePlayDuration=" + prePlayDuration +
                ", bitRate=" + bitRate +
                ", serviceType=" + serviceType +
                ", mediaType='" + mediaType + '\'' +
                ", guid='" + guid + '\'' +
                ", isLive=" + isLive +
                ", description='" + description + '\'' +
                ", createDate=" + createDate +
                ", listOrder=" + listOrder +
                '}';
    }
}
