package com.library.metis.media.helper;

import android.text.TextUtils;

/**
 * Builds and splits media ids of the browse tree. A browsable id is its categories joined by "/", e.g.
 * "RSS_ITEM_LIST/12345"; a playable id adds "|" and the item's id, e.g. "UN_PLAYED_LIST|2".
 */
public class MediaIDHelper {

    private static final char CATEGORY_SEPARATOR = '/';
    private static final char LEAF_SEPARATOR = '|';

    /**
     * Id of a browsable node: the category with the node's own id below it.
     */
    public static String createBrowseCategoryMediaID(String category, String mediaId) {
        return createMediaID(null, category, mediaId);
    }

    /**
     * Id of a playable item within the given categories; a null mediaId gives a browsable id. Categories must not
     * contain a separator.
     */
    public static String createMediaID(String mediaId, String... categories) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < categories.length; i++) {
            if (!isValidCategory(categories[i])) {
                throw new IllegalArgumentException("Invalid category: " + categories[i]);
            }
            if (i > 0) {
                sb.append(CATEGORY_SEPARATOR);
            }
            sb.append(categories[i]);
        }
        if (mediaId != null) {
            sb.append(LEAF_SEPARATOR).append(mediaId);
        }
        return sb.toString();
    }

    private static boolean isValidCategory(String category) {
        return category == null || (category.indexOf(CATEGORY_SEPARATOR) < 0 && category.indexOf(LEAF_SEPARATOR) < 0);
    }

    /**
     * The item id of a playable id, or null for a browsable one.
     */
    public static String extractMusicIDFromMediaID(String mediaID) {
        int pos = mediaID.indexOf(LEAF_SEPARATOR);
        return pos >= 0 ? mediaID.substring(pos + 1) : null;
    }

    /**
     * The id of the node above: "RSS_ITEM_LIST/12345" and "RSS_ITEM_LIST|2" both give "RSS_ITEM_LIST"; a top
     * category gives null.
     */
    public static String getParentMediaID(String mediaID) {
        int leaf = mediaID.indexOf(LEAF_SEPARATOR);
        String hierarchy = leaf >= 0 ? mediaID.substring(0, leaf) : mediaID;
        int pos = hierarchy.lastIndexOf(CATEGORY_SEPARATOR);
        if (leaf < 0 && pos >= 0) {
            return hierarchy.substring(0, pos);
        }
        return leaf >= 0 ? hierarchy : null;
    }

    /**
     * The node's own id: the item id of a playable id, else the last category ("RSS_ITEM_LIST/12345" gives
     * "12345").
     */
    public static String getCurrentMediaId(String mediaID) {
        String musicId = extractMusicIDFromMediaID(mediaID);
        if (!TextUtils.isEmpty(musicId)) {
            return musicId;
        }
        return mediaID.substring(mediaID.lastIndexOf(CATEGORY_SEPARATOR) + 1);
    }
}
