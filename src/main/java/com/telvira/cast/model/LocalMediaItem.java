/*
 * Holds one media file read through column annotations. It has the same fields as DownloadItem but
 * no @Table and no download status, and PlayMedia turns it into a playable entry.
 */
package com.telvira.cast.model;

import com.library.metis.database.annotations.Column;

public class LocalMediaItem implements Cloneable{
    @Column(name = "_id")
    public int id;
    /**
     * The album_id column fills trackId, and PlayMedia uses it to build the album-art URI for
     * audio files.
     */
    @Column(name = "album_id")
    public String trackId;
    /**
     * Carries no column and starts as an empty string rather than null; PlayMedia copies it as the
     * guid.
     */
    public String guid = "";
    @Column(name = "title")
    public String title;
    @Column(name = "_data")
    public String filePath;
    @Column(name = "duration")
    public String duration;
    @Column(name = "mime_type")
    public String type;
    @Column(name = "artist")
    public String artistName;
    @Column(name = "album")
    public String collectionName;
    @Column(name = "date_added")
    public long addDate;

    @Override
    public String toString() {
        return "LocalMediaItem{" +
                "id=" + id +
                ", trackId='" + trackId + '\'' +
                ", guid='" + guid + '\'' +
                ", title='" + title + '\'' +
                ", filePath='" + filePath + '\'' +
                ", duration='" + duration + '\'' +
                ", type='" + type + '\'' +
                ", artistName='" + artistName + '\'' +
                ", collectionName='" + collectionName + '\'' +
                ", addDate=" + addDate +
                '}';
    }

    /**
     * Shallow copy through Object.clone, allowed because the class implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
