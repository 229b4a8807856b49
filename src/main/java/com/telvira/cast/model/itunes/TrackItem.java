/*
 * Describes one track both as a Gson-parsed JSON result and as a row of the track_item table, and
 * is Serializable. Fields with @Column map to table columns, while wrapperType, the two
 * explicitness strings, genreIds and genres carry no @Column. PlayMedia, DetailTrackItem and
 * SubscriptionItem build on it.
 */
package com.telvira.cast.model.itunes;

import com.google.gson.annotations.SerializedName;
import com.library.metis.database.annotations.Column;
import com.library.metis.database.annotations.Table;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

@Table(name = "track_item")
public class TrackItem implements Serializable {
    /**
     * Marked read-only in the table mapping. The string trackId is a separate value, and it is the
     * one that PlayMedia and DetailTrackItem copy.
     */
    @Column(name = "id", readonly = true)
    public int id;
    public String wrapperType;
    @Column(name = "track_id")
    public String trackId;
    @Column(name = "artist_id")
    public String artistId;
    @Column(name = "artist_name")
    public String artistName;
    @Column(name = "collection_id")
    public int collectionId;
    @Column(name = "collection_name")
    public String collectionName;
    @Column(name = "track_name")
    public String trackName;
    @Column(name = "feed_url")
    public String feedUrl;
    /**
     * The JSON key artworkUrl100 fills this thumbnail URL, while artworkUrl600 below fills
     * artworkUrl. PlayMedia copies the larger artworkUrl as its album art.
     */
    @Column(name = "artwork_thumbnail_url")
    @SerializedName("artworkUrl100")
    public String artworkThumbnailUrl;
    @Column(name = "artwork_url")
    @SerializedName("artworkUrl600")
    public String artworkUrl;
    public String collectionExplicitness;
    public String trackExplicitness;
    @Column(name = "primary_genre_name")
    public String primaryGenreName;
    public String[] genreIds;
    public String[] genres;
    @Column(name = "country")
    public String country;
    @Column(name = "track_count")
    public int trackCount;
    @Column(name = "release_date")
    public Date releaseDate;
    @Column(name = "list_order")
    public int listOrder;

    /**
     * Public no-argument constructor that leaves every field at its default.
     */
    public TrackItem(){}

    /**
     * Arrays.toString prints the contents of genreIds and genres, such as [x, y], instead of the
     * array identity; a null array prints as null.
     */
    @Override
    public String toString() {
        return "TrackItem{" +
                "id=" + id +
                ", wrapperType='" + wrapperType + '\'' +
                ", trackId='" + trackId + '\'' +
                ", artistId='" + artistId + '\'' +
                ", artistName='" + artistName + '\'' +
                ", collectionId=" + collectionId +
                ", collectionName='" + collectionName + '\'' +
                ", trackName='" + trackName + '\'' +
                ", feedUrl='" + feedUrl + '\'' +
                ", artworkThumbnailUrl='" + artworkThumbnailUrl + '\'' +
                ", artworkUrl='" + artworkUrl + '\'' +
                ", primaryGenreName='" + primaryGenreName + '\'' +
                ", genreIds=" + Arrays.toString(genreIds) +
                ", genres=" + Arrays.toString(genres) +
                ", country='" + country + '\'' +
                ", trackCount=" + trackCount +
                ", releaseDate=" + releaseDate +
                ", listOrder=" + listOrder +
                '}';
    }
}
