/*
 * Shared constants for storage permissions by Android version, intent extra keys, action strings
 * with their TV variants, and a fixed table of category ids paired with string resources. The
 * category table is two parallel arrays that a static initializer folds into a sorted map at class
 * load. getCategoryName reads from that map, while getCategoryId and getCategoryIds read the id
 * array.
 */
package com.telvira.cast;

import android.content.Context;
import android.os.Build;

import com.telvira.app.R;

import java.util.TreeMap;

public class Manifest {

    public static final int RC_WRITE_EXTERNAL_STORAGE = 1000;
    public static final String[] EXTERNAL_STORAGE_PERMISSION = { "android.permission.WRITE_EXTERNAL_STORAGE" };

    public static final String[] EXTERNAL_STORAGE_PERMISSION_OVER_29 = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
    /**
     * From API 29 (VERSION_CODES.Q) upward, both the read and write storage permissions are
     * returned; below it, only the write permission. The arrays themselves are returned, not
     * copies.
     */
    public static final String[] getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return EXTERNAL_STORAGE_PERMISSION_OVER_29;
        }

        return EXTERNAL_STORAGE_PERMISSION;
    }

    public static final String PARAM_SUB_TITLE = "SUB_TITLE";

    public static final String USER_AGENT = "Podcast/1150.47 CFNetwork/811.5.4 Darwin/16.6.0";

    /**
     *  deep link parameters
     */
    public static final String PARAM_TITLE = "TITLE";
    public static final String PARAM_MEDIA_TYPE = "TYPE";
    public static final String PARAM_KEYWORD = "KEYWORD";
    public static final String PARAM_ACTION = "ACTION";
    public static final String PARAM_ARTIST_IDS = "ARTIST_IDS";
    public static final String PARAM_RANK_VIEW_MODE = "RANK_VIEW_MODE";
    public static final String PARAM_RANK_CATEGORY_ID = "RANK_CATEGORY_ID";

    public static final String ACTION_VIEW_PLAYLIST = "com.telvira.podcast.ACTION.VIEW_PLAYLIST";
    public static final String ACTION_VIEW_UNPLAYED = "com.telvira.podcast.ACTION.VIEW_UNPLAYED";
    public static final String ACTION_DOWNLOAD_FILE = "com.telvira.podcast.ACTION.VIEW_DOWNLOAD.FILE";
    public static final String ACTION_VIEW_SEARCH = "com.telvira.podcast.ACTION.VIEW_SEARCH";
    public static final String ACTION_VIEW_SUBSCRIPTION = "com.telvira.podcast.ACTION.VIEW_SUBSCRIPTION";
    public static final String ACTION_VIEW_RECOMMEND = "com.telvira.podcast.ACTION.VIEW_RECOMMEND";
    public static final String ACTION_VIEW_CHART = "com.telvira.podcast.ACTION.VIEW_CHART";
    public static final String ACTION_VIEW_SETTINGS = "com.telvira.podcast.ACTION.VIEW_SETTINGS";
    public static final String ACTION_VIEW_ADD_PODCAST = "com.telvira.podcast.ACTION.VIEW_ADD_PODCAST";

    public static final String ACTION_VIEW_COLLECTION = "com.telvira.podcast.ACTION.VIEW_COLLECTION";

    /**
     * Track id prefix
     */
    public static final String PREFIX_USER_TRACK_ID = "USER_";

    /**
     * Appended to a base action to make its TV variant, e.g. ACTION_VIEW_CHART becomes
     * "com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK".
     */
    static final String LEANBACK= ".LEANBACK";
    /**
     * These are compile-time string concatenations, so the suffix goes after the whole base,
     * including the ".FILE" tail of the download action. Not every base action has a leanback
     * variant here; ACTION_VIEW_ADD_PODCAST has none.
     */
    public static final String ACTION_VIEW_COLLECTION_LEANBACK = ACTION_VIEW_COLLECTION + LEANBACK;
    public static final String ACTION_VIEW_PLAYLIST_LEANBACK = ACTION_VIEW_PLAYLIST + LEANBACK;
    public static final String ACTION_DOWNLOAD_FILE_LEANBACK = ACTION_DOWNLOAD_FILE + LEANBACK;
    public static final String ACTION_VIEW_SEARCH_LEANBACK = ACTION_VIEW_SEARCH + LEANBACK;
    public static final String ACTION_VIEW_SUBSCRIPTION_LEANBACK = ACTION_VIEW_SUBSCRIPTION + LEANBACK;
    public static final String ACTION_VIEW_SETTINGS_LEANBACK = ACTION_VIEW_SETTINGS + LEANBACK;
    /**
     * Derived from the settings action with ".COUNTRY" added before the suffix, giving
     * "com.telvira.podcast.ACTION.VIEW_SETTINGS.COUNTRY.LEANBACK".
     */
    public static final String ACTION_VIEW_COUNTRY_SETTINGS_LEANBACK = ACTION_VIEW_SETTINGS + ".COUNTRY" + LEANBACK;
    public static final String ACTION_VIEW_CHART_LEANBACK = ACTION_VIEW_CHART + LEANBACK;
    public static final String ACTION_VIEW_RECOMMEND_LEANBACK = ACTION_VIEW_RECOMMEND + LEANBACK;
    public static final String ACTION_VIEW_UNPLAYED_LEANBACK = ACTION_VIEW_UNPLAYED + LEANBACK;

    /**
     * Category ids in display order. Index i here must line up with index i in CATEGORY_NAMES, so
     * an entry added to or removed from one array must be added to or removed from the other at
     * the same position.
     */
    static final String[] CATEGORY_IDS = {
            "26",
            "1301",
            "1321",
            "1303",
            "1304",
            "1483",
            "1511",
            "1512",
            "1487",
            "1305",
            "1502",
            "1310",
            "1489",
            "1314",
            "1533",
            "1324",
            "1545",
            "1309",
            "1318",
            "1488",
    };

    /**
     * String resource ids for the names: 20 entries matching the 20 ids above.
     */
    static final int[] CATEGORY_NAMES = {
            R.string.category_name_26,
            R.string.category_name_1301,
            R.string.category_name_1321,
            R.string.category_name_1303,
            R.string.category_name_1304,
            R.string.category_name_1483,
            R.string.category_name_1511,
            R.string.category_name_1512,
            R.string.category_name_1487,
            R.string.category_name_1305,
            R.string.category_name_1502,
            R.string.category_name_1310,
            R.string.category_name_1489,
            R.string.category_name_1314,
            R.string.category_name_1533,
            R.string.category_name_1324,
            R.string.category_name_1545,
            R.string.category_name_1309,
            R.string.category_name_1318,
            R.string.category_name_1488,
    };

    /**
     * Keyed by id string, so the TreeMap orders keys lexicographically ("1301" before "26"),
     * unlike the array order. A repeated id would keep the name from its later position.
     */
    static final TreeMap<String, Integer> CATEGORY_MAP = new TreeMap<>();
    static {
        // The loop runs over CATEGORY_IDS. If CATEGORY_NAMES were shorter, class initialisation
        // would throw ArrayIndexOutOfBoundsException; if it were longer, the extra names would be
        // ignored.
        for (int i=0; i<CATEGORY_IDS.length; i++) {
            CATEGORY_MAP.put(CATEGORY_IDS[i], CATEGORY_NAMES[i]);
        }
    }

    /**
     * Returns the localised name for a known id and null for an unknown one. id must not be null,
     * since a naturally ordered TreeMap throws NullPointerException on a null key.
     */
    public static String getCategoryName(Context context, String id) {
        if (CATEGORY_MAP.containsKey(id)) {
            return context.getString(CATEGORY_MAP.get(id));
        }

        return null;
    }

    /**
     * The index follows array order; for example, getCategoryId(0) is "26" and getCategoryId(2) is
     * "1321". An index outside 0 to 19 throws ArrayIndexOutOfBoundsException.
     */
    public static String getCategoryId(int index) {
        return CATEGORY_IDS[index];
    }

    /**
     * Returns the array itself, so a caller's writes into it change later getCategoryId results.
     * CATEGORY_MAP, built at class load, stays as it was.
     */
    public static String[] getCategoryIds() {
        return CATEGORY_IDS;
    }
}
