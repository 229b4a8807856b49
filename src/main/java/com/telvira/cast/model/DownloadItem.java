/*
 * Row type for the download_item table. Each public field maps to the column named in its @Column
 * annotation and holds one downloaded item's ids, text, file path, artwork URL, add time or
 * download status.
 */
package com.telvira.cast.model;

import com.library.metis.database.annotations.Column;
import com.library.metis.database.annotations.Table;

@Table(name = "download_item")
public class DownloadItem implements Cloneable{
    @Column(name = "id")
    public int id;
    @Column(name = "track_id")
    public String trackId;
    @Column(name = "guid")
    public String guid;
    @Column(name = "title")
    public String title;
    @Column(name = "file_path")
    public String filePath;
    @Column(name = "duration")
    public String duration;
    @Column(name = "type")
    public String type;
    @Column(name = "artist_name")
    public String artistName;
    @Column(name = "collection_name")
    public String collectionName;
    @Column(name = "artwork_image_url")
    public String artworkUrl;
    @Column(name = "add_date")
    public long addDate;
    @Column(name = "download_status")
    public int downloadStatus;

    /**
     * Object.clone gives a shallow copy of every field. Implementing Cloneable is what keeps it
     * from throwing CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
