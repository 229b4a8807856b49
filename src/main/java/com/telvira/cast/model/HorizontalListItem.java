/*
 * Gives a list of items together with a title text and a more text.
 */
package com.telvira.cast.model;

import java.util.List;

public interface HorizontalListItem<T> {
    List<T> getItemList();
    String getTitleText();
    String getMoreText();
}
