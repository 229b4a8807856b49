/*
 * Plain holder that carries a single label string, set at construction.
 */
package com.telvira.app.mobile.model;

public class LabelItem {
  public String label;

  public LabelItem(String label) {
    this.label = label;
  }
}
