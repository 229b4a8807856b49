/*
 * Bundles a track with extra state: a subscription flag, palette colors and a parsed RSS feed. The
 * constructor sets the flag and the track and copies the track's id, while colors and feed start
 * null until their setters attach them.
 */
package com.telvira.cast.model;

import com.library.metis.utils.PaletteUtil;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;

public class DetailTrackItem {
    boolean isSubscription;
    TrackItem trackItem;
    PaletteUtil.PaletteColors paletteColors;
    String trackId;
    RSS rss;

    public DetailTrackItem(boolean isSubscription, TrackItem trackItem){
        this.isSubscription = isSubscription;
        // Reads trackItem.trackId at once, so a null trackItem throws NullPointerException here.
        this.trackId = trackItem.trackId;
        this.trackItem = trackItem;
    }

    public boolean isSubscription() {
        return isSubscription;
    }

    public void setSubscription(boolean subscription) {
        isSubscription = subscription;
    }

    public TrackItem getTrackItem() {
        return trackItem;
    }

    public void setTrackItem(TrackItem trackItem) {
        this.trackItem = trackItem;
    }

    public PaletteUtil.PaletteColors getPaletteColors() {
        return paletteColors;
    }

    public void setPaletteColors(PaletteUtil.PaletteColors paletteColors) {
        this.paletteColors = paletteColors;
    }

    public RSS getRss() {
        return rss;
    }

    public void setRss(RSS rss) {
        this.rss = rss;
    }
}
