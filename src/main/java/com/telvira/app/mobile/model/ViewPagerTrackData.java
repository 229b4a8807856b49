/*
 * Wraps the list of tracks that RecommendPagerViewHolder turns into one pager page per track.
 */
package com.telvira.app.mobile.model;

import com.telvira.cast.model.itunes.TrackItem;

import java.util.List;

public class ViewPagerTrackData {
  public List<TrackItem> itemList;

  public ViewPagerTrackData(List<TrackItem> itemList) {
    this.itemList = itemList;
  }
}
