/*
 * Gson-mapped banner setup: an optional AdMob application id and an ordered item list that
 * BannerUtil.initialize turns into rotation entries.
 */
package com.library.metis.ui.banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerDataSet {
    /**
     * MOB 사용시
     */
    @SerializedName("application_id")
    String applicationId;


    @SerializedName("items")
    List<Item> itemList;

    public static class Item {
        /**
         * Matches a BannerUtil AD_TYPE constant.
         */
        @SerializedName("type")
        int type;
        /**
         * MOB 사용시 AD UNIT ID
         */
        @SerializedName("id")
        String id;
    }
}
