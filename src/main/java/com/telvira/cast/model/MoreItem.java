/*
 * Describes an entry with a title, a more text, an argument Bundle and an image given either as a
 * resource id or as a URL. The three shorter constructors all delegate to the five-argument one.
 * They fill a missing image with 0 for the resource and null for the URL, so those two values mark
 * an absent image.
 */
package com.telvira.cast.model;

import android.os.Bundle;

public class MoreItem {
    String titleText;
    String moreText;
    Bundle param;
    int imageRes;
    String imageUrl;

    public MoreItem(String titleText, String moreText, Bundle param, int imageRes){
        this(titleText, moreText, param, imageRes, null);
    }

    public MoreItem(String titleText, String moreText, Bundle param, String imageUrl){
        this(titleText, moreText, param, 0, imageUrl);
    }

    public MoreItem(String titleText, String moreText, Bundle param) {
        this(titleText, moreText, param, 0, null);
    }

    public MoreItem(String titleText, String moreText, Bundle param, int imageRes, String imageUrl){
        this.titleText = titleText;
        this.moreText = moreText;
        // Stores the caller's Bundle instance itself, so later changes the caller makes to it show
        // through getParam.
        this.param = param;
        this.imageRes = imageRes;
        this.imageUrl = imageUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public Bundle getParam() {
        return param;
    }

    public void setParam(Bundle param) {
        this.param = param;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
