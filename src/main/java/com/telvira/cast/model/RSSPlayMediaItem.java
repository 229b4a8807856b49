package com.telvira.cast.model;

import com.library.metis.database.annotations.Column;
import com.library.metis.database.annotations.Table;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;

/**
 * Maps to the same play_media table as PlayMedia, adding the file_length column, which is marked
 * read-only. The feed constructor also copies fileLength, and the publish date into createDate when the feed
 * gives one.
 */
@Table(name = "play_media")
public class RSSPlayMediaItem extends PlayMedia {
    @Column(name = "file_length", readonly = true)
    public String fileLength;

    public RSSPlayMediaItem() {}

    public RSSPlayMediaItem(TrackItem trackItem, RssItem rssItem) {
        super(trackItem, rssItem);
        this.fileLength = rssItem.fileLength;
        if (rssItem.pubDate != null) this.createDate = rssItem.pubDate;
    }
}
