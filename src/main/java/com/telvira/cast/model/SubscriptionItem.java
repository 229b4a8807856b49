/*
 * A TrackItem row of the same track_item table, plus a read-only new_track_count column that
 * defaults to 0.
 */
package com.telvira.cast.model;

import com.library.metis.database.annotations.Column;
import com.library.metis.database.annotations.Table;
import com.telvira.cast.model.itunes.TrackItem;

@Table(name = "track_item")
public class SubscriptionItem extends TrackItem {
    @Column(name = "new_track_count", readonly = true)
    public int newTrackCount = 0;
}
