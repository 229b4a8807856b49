/*
 * Plain holder for a title string and its secondary line of text.
 */
package com.telvira.app.mobile.model;

public class TitleItem {
  public String titleText;
  public String subText;

  public TitleItem(String titleText, String subText) {
    this.titleText = titleText;
    this.subText = subText;
  }
}
