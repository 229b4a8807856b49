/*
 * Plain holder that pairs a key with a value and flags whether the row is a summary.
 */
package com.telvira.app.mobile.model;

public class KeyValueItem {
  public boolean isSummary;
  public String key;
  public String value;

  public KeyValueItem(String key, String value, boolean isSummary) {
    this.key = key;
    this.value = value;
    this.isSummary = isSummary;
  }
}
