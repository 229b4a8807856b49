/*
 * A titled category of tracks that serves as a HorizontalListItem with no more text, since
 * getMoreText always returns null.
 */
package com.telvira.cast.model;

import com.telvira.cast.model.itunes.TrackItem;

import java.util.ArrayList;
import java.util.List;

public class Recommend implements HorizontalListItem<TrackItem> {
    String categoryId;
    String title;
    public List<TrackItem> itemList = new ArrayList<>();

    public Recommend(String categoryId, String title){
        this.categoryId = categoryId;
        this.title = title;
    }

    /**
     * Clears the owned list and then copies the given tracks into it, so later changes to
     * trackList do not reach this object. A null trackList throws.
     */
    public void setItemList(List<TrackItem> trackList){
        itemList.clear();
        itemList.addAll(trackList);
    }

    public void addItem(TrackItem item){
        itemList.add(item);
    }

    public String getCategoryId(){
        return categoryId;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    /**
     * Hands out the internal list itself, not a copy.
     */
    @Override
    public List<TrackItem> getItemList() {
        return itemList;
    }

    @Override
    public String getMoreText() {
        return null;
    }
}
