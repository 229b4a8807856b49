/*
 * Holds a comparator that orders RssItem values by publication date, for sorting.
 */
package com.telvira.cast.util;

import com.telvira.cast.model.rss.RssItem;

import java.util.Comparator;

public class ItemComparator {


    public static final String TAG = "ItemComparator" ;

    // Newest pubDate first; null items and null dates go last
    public static class CompareRssItem implements Comparator<RssItem> {
        @Override
        public int compare(RssItem un, RssItem deux) {

            if(un == null){
                return deux == null ? 0 : 1 ;
            }
            if(deux == null){
                return -1 ;
            }
            if(un.pubDate == null){
                return deux.pubDate == null ? 0 : 1 ;
            }
            if(deux.pubDate == null){
                return -1 ;
            }

            // Example: for pubDate times 10 and 20, compare(10, 20) returns 1, so the item at 20
            // sorts ahead of the item at 10.
            long unTime = un.pubDate.getTime();
            long deuxTime = deux.pubDate.getTime();

            if(unTime < deuxTime){
                return 1 ;
            }
            if(unTime > deuxTime){
                return -1 ;
            }
            // Equal dates return 0.
            return 0 ;


        }

    }

}
