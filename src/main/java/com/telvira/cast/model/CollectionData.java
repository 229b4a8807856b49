package com.telvira.cast.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The local collection shown as a horizontal list, in the same shape as Recommend. getMoreText
 * always returns null here.
 */
public class CollectionData implements HorizontalListItem<CollectionItem> {
    String title;
    public List<CollectionItem> itemList = new ArrayList<>();

    public CollectionData(String title) {
        this.title = title;
    }

    public void setItemList(List<CollectionItem> collectionList) {
        itemList.clear();
        itemList.addAll(collectionList);
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public List<CollectionItem> getItemList() {
        return itemList;
    }

    @Override
    public String getMoreText() {
        return null;
    }
}
