/*
 * Describes one feed episode that doubles as a Simple XML binding for an item element and as a row
 * of the rss_item table. Each field carries both its XML source and its column name. The enclosure
 * tag supplies three fields, from its url, length and type attributes. RSSParser fills the same
 * fields by hand and, when either the guid or the file path is missing, copies one into the other.
 */
package com.telvira.cast.model.rss;

import com.library.metis.database.annotations.Column;
import com.library.metis.database.annotations.Table;

import java.io.Serializable;
import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "item", strict = false)
@Table(name = "rss_item")
public class RssItem implements Serializable {

    /**
     * Column only, with no XML mapping, so neither XML parsing path sets it.
     */
    @Column(name = "track_id")
    public String trackId;

    @Column(name = "guid")
    @Element(required = false, name = "guid")
    public String guid;

    @Column(name = "title")
    @Path("title")
    @Text(required = false)
    public String title;

    @Column(name = "sub_title")
    @Path("itunes:subtitle")
    @Text(required = false)
    public String subTitle;

    @Column(name = "description")
    @Path("description")
    @Text(required = false)
    public String description;

    /**
     * RSSParser may fill this from an http guid when the enclosure has no url.
     */
    @Column(name = "file_path")
    @Path("enclosure")
    @Attribute(name = "url", required = false)
    public String filePath;

    @Column(name = "file_length")
    @Path("enclosure")
    @Attribute(name = "length", required = false)
    public String fileLength;

    @Column(name = "duration")
    @Path("itunes:duration")
    @Text(required = false)
    public String duration;

    @Column(name = "type")
    @Path("enclosure")
    @Attribute(name = "type", required = false)
    public String type;

    /**
     * Holds the parsed Date; RSSParser leaves it null when the pubDate text cannot be read.
     */
    @Column(name = "pub_date")
    @Element(required = false, name = "pubDate")
    public Date pubDate;

    /**
     * Column only; every new item starts at 0.
     */
    @Column(name = "listen_count")
    public int listenCount = 0;

    /**
     * Carries neither a column nor an XML annotation.
     */
    public boolean isSubscription;

    @Override
    public String toString() {
        return "RssItem{" +
                "trackId=" + trackId +
                ", guid='" + guid + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", description='" + description + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileLength='" + fileLength + '\'' +
                ", duration='" + duration + '\'' +
                ", type='" + type + '\'' +
                ", pubDate=" + pubDate +
                ", listenCount=" + listenCount +
                '}';
    }
}
