package com.telvira.cast.model;

import com.library.metis.database.annotations.Column;
import com.library.metis.database.annotations.Table;

/**
 * One tile of the local collection, a row of collection_item. id holds comma-separated artist ids
 * that are looked up when the tile is opened; both colours are strings Color.parseColor reads.
 */
@Table(name = "collection_item")
public class CollectionItem {
    @Column(name = "id")
    public String id;
    @Column(name = "name")
    public String name;
    @Column(name = "artwork")
    public String artwork;
    @Column(name = "background_color")
    public String backgroundColor;
    @Column(name = "text_color")
    public String textColor;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtwork() {
        return artwork;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
