/*
 * Reads and writes typed values in named SharedPreferences files through the application context
 * from BaseApplication. getPreferences is the single entry point: it caches one SharedPreferences
 * per file name in a static map, and every add, get and clear method goes through it. An empty or
 * null name yields no preferences, so writes do nothing and reads return null, false, 0 or the
 * given default. Writes use commit, so each call stores to disk before returning.
 */
package com.library.metis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.library.metis.BaseApplication;

import java.util.HashMap;
import java.util.Set;

public class PreferenceUtil {

    /**
     * Maps file name to SharedPreferences, filled on first use and kept for the life of the
     * process; clearPref empties a file but leaves its entry here.
     */
    private static HashMap<String, SharedPreferences> theSingletone = new HashMap();

    /**
     * Matches the file name PreferenceManager uses for default shared preferences, so passing it
     * to the methods below reaches those values.
     */
    public static String getDefaultSharedPreferencesName() {
        return BaseApplication.getContext().getPackageName() + "_preferences";
    }

    public static SharedPreferences getPreferences(final String name) {
        if ( TextUtils.isEmpty(name) ) {
            return null;
        }

        SharedPreferences preferences = theSingletone.get(name);
        if (preferences == null) {
            // BaseApplication.getContext() must already return a context the first time a name is
            // requested.
            preferences = BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            theSingletone.put(name, preferences);
        }
        return preferences;
    }

    public static void addStringValuePref(final String name, final String key, final String value) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
    public static void addStringSetPref(final String name, final String key, final Set<String> value) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.putStringSet(key, value);
            editor.commit();
        }
    }

    public static void addBooleanValuePref(final String name, final String key, final boolean value) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static void addFloatValuePref(final String name, final String key, final float value) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    public static void addLongValuePref(final String name, final String key, final long value) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public static void addIntValuePref(final String name, final String key, final int value) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException from
     * SharedPreferences, here and in the other getters.
     */
    public static String getStringValuePref(final String name, final String key) {
        final SharedPreferences preferences = getPreferences(name);
        String result = null;
        if (preferences != null) {
            result = preferences.getString(key, null);
        }

        return result;
    }
    /**
     * The set returned by SharedPreferences must not be modified; copy it before changing it.
     */
    public static Set<String> getStringSetPref(final String name, final String key) {
        final SharedPreferences preferences = getPreferences(name);
        Set<String> result = null;
        if (preferences != null) {
            result = preferences.getStringSet(key, null);
        }

        return result;
    }

    /**
     * A missing key, or an empty name, gives false.
     */
    public static boolean getBooleanValuePref(final String name, final String key) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }

        return false;
    }

    public static boolean getBooleanValuePref(final String name, final String key, boolean defaultValue) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * A missing key gives 0.0f; the value must have been written as a float.
     */
    public static float getFloatValuePref(final String name, final String key) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            return preferences.getFloat(key, 0.0f);
        }

        return 0.0f;
    }

    /**
     * A missing key gives 0L; the value must have been written as a long.
     */
    public static long getLongValuePref(final String name, final String key) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            return preferences.getLong(key, 0L);
        }

        return 0L;
    }

    /**
     * Delegates with 0 as the default.
     */
    public static int getIntValuePref(final String name, final String key) {
        return getIntValuePref(name, key, 0);
    }

    public static int getIntValuePref(final String name, final String key, int defaultValue) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            return  preferences.getInt(key, defaultValue);
        }

        return defaultValue;
    }



    /**
     * Removes every key in that file and commits.
     */
    public static void clearPref(final String name) {
        final SharedPreferences preferences = getPreferences(name);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
    }
}
