/*
 * Groups tracks into a list per category id, each list created on first use.
 */
package com.telvira.cast.model.itunes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryTrackDataSet {
    private Map<String, ArrayList<TrackItem>> trackDataSetMap = new HashMap<>();

    public void add(String categoryId, int order, TrackItem item, int itemCount){
        if(!trackDataSetMap.containsKey(categoryId))
            trackDataSetMap.put(categoryId, new ArrayList<TrackItem>(itemCount));

        // ArrayList.add(index) needs 0 <= order <= current list size, or it throws
        // IndexOutOfBoundsException. The itemCount capacity does not widen that range.
        trackDataSetMap.get(categoryId).add(order, item);
    }
}
