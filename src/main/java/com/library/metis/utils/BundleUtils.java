/*
 * Static helpers that turn an Intent's action, data, type and extras into readable multi-line text
 * for logging, and that write a String map to a Parcel and read it back. writeStringMap and
 * readStringMap share one layout, a count followed by alternating key and value strings. They must
 * therefore be used as a pair, at the same position in the Parcel.
 */
package com.library.metis.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BundleUtils {

    private BundleUtils() {

    }

    public static String dumpIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer("\n Intent Info \n");
        sb.append("action : " + intent.getAction() + "\n");
        sb.append("uri : " + intent.getDataString() + "\n");
        sb.append("type : " + intent.getType() + "\n");
        // readBundle returns null when there are no extras, so this line then reads bundle : null.
        sb.append("bundle : " + readBundle(intent.getExtras()) + "\n");

        return sb.toString();
    }

    public static String readBundle(Bundle extras) {
        String extra = null;
        if (extras != null) {
            StringBuffer sb = new StringBuffer();
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                Object o = extras.get(key);
                // Null values are skipped, and every other entry becomes one tab-indented line
                // with its runtime class name. A bundle with no non-null values yields null rather
                // than an empty string.
                if (o != null) {
                    sb.append(String.format("\t[%s = %s (%s)]\n", key, o.toString(), o.getClass().getName()));
                }
            }
            if (sb.length() > 0) {
                extra = sb.toString();
            }
        }
        return extra;
    }

    public static void writeStringMap(Map<String, String> val, Parcel dest) {
        // Null and empty maps both write a count of 0, so readStringMap gives null for either.
        if (val == null || val.size() <= 0) {
            dest.writeInt(0);

        } else {
            dest.writeInt(val.size());
            Set<Map.Entry<String, String>> entries = val.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }

    }

    public static Map<String, String> readStringMap(Parcel dest) {
        Map<String, String> map = null;

        // Pairs are read in written order; a count of 0 leaves the map null, and the HashMap does
        // not keep the writer's iteration order.
        int N = dest.readInt();
        if (N > 0) {
            map = new HashMap<String, String>(N);
            for (int i = 0; i < N; i++) {
                String key = dest.readString();
                String value = dest.readString();
                map.put(key, value);
            }
        }
        return map;
    }

}
