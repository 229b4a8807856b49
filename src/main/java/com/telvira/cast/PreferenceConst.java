/*
 * Preference keys and typed accessors over PreferenceUtil, mostly in the "setting_conf" store.
 * Numeric settings are kept as strings: getContentUpdateTime and getSeekInterval fall back to a
 * default and write it back when the stored value is empty or not all digits. getCountryCode
 * likewise saves a country taken from the locale the first time. The boolean getters supply their
 * own defaults when nothing is stored.
 */
package com.telvira.cast;

import android.text.TextUtils;

import com.library.metis.utils.PreferenceUtil;

import java.util.Locale;

public class PreferenceConst {
    /**
     * Milliseconds per second, so MINUTES is 60000 ms.
     */
    public static final int SECONDS = 1000;
    public static final int MINUTES = 60 * SECONDS;

    public static final String SETTING_FIELD_NAME_LAST_APP_VERSION_CODE	= "app_version_code";
    
    public static final String SETTING_FIELD_NAME_ADD_PLAYLIST_MULTI = "add_play_list_multi";
    public static final String SETTING_FIELD_NAME_ADD_PLAYLIST_MULTI_DOWNLOADED = "add_play_list_multi_download";

    public static final String SETTING_FILE_NAME = "setting_conf";

    public static final String SETTING_FIELD_NAME_FEED_COUNTRY = "feed_country";
    public static final String SETTING_FIELD_NAME_SEEK_INTERVAL = "seek_interval";
    public static final String SETTING_FIELD_NAME_FEED_UPDATE_TIME = "update_interval";
    
    public static final String SETTING_FIELD_NAME_UPDATE_ON = "update_notification_on";
    public static final String SETTING_FIELD_NAME_UPDATE_NOTIFY_ON = "update_notification_notify_on";
    public static final String SETTING_FIELD_NAME_UPDATE_NOTIFY_SOUND = "update_notification_sound";
    public static final String SETTING_FIELD_NAME_UPDATE_NOTIFY_VIBRATION = "update_notification_vibration";
    public static final String SETTING_FIELD_NAME_PERMISSION_NOTICE = "permission_notice";
    public static final String SETTING_FIELD_NAME_API_BASE_URL = "api_base_url";

    /**
     * The lookup order is the stored value, then the default locale's country in lower case, then
     * "us". A locale country is saved, so later calls keep it even if the locale changes; for
     * example, a US locale stores and returns "us". A locale with no country stores nothing and
     * returns "us", and the locale is checked again on the next call.
     */
    public static String getCountryCode() {
        String country = PreferenceUtil.getStringValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_FEED_COUNTRY);

        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry().toLowerCase();
            
            if (!TextUtils.isEmpty(country)) {
                setCountryCode(country);
            }
        }

        return TextUtils.isEmpty(country) ? "us" : country;
    }
    
    public static void setCountryCode(String countryCode) {
        PreferenceUtil.addStringValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_FEED_COUNTRY, countryCode);
    }

    public static boolean isMultiMediaAdd() {
        return PreferenceUtil.getBooleanValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_ADD_PLAYLIST_MULTI, true);
    }

    public static boolean isMultiMediaAddDownload() {
        return PreferenceUtil.getBooleanValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_ADD_PLAYLIST_MULTI_DOWNLOADED, true);
    }

    public static int getContentUpdateTime() {
        String updateTimeString = PreferenceUtil.getStringValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_FEED_UPDATE_TIME);

        // isDigitsOnly rejects signs and decimals, so "-5" or "1.5" is replaced by the default
        // "30", which is also saved.
        if (TextUtils.isEmpty(updateTimeString) || !TextUtils.isDigitsOnly(updateTimeString)) {
            updateTimeString = "30";
            PreferenceUtil.addStringValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_FEED_UPDATE_TIME, updateTimeString);
        }

        // A digit string beyond int range still passes the check above and makes Integer.valueOf
        // throw NumberFormatException.
        return Integer.valueOf(updateTimeString);
    }

    /**
     * @return time as milliseconds
     */
    public static int getSeekInterval() {
        String seekIntervalString = PreferenceUtil.getStringValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_SEEK_INTERVAL);

        if (TextUtils.isEmpty(seekIntervalString) || !TextUtils.isDigitsOnly(seekIntervalString)) {
            seekIntervalString = "10";
            PreferenceUtil.addStringValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_SEEK_INTERVAL, seekIntervalString);
        }

        // The value is stored in seconds and converted; for example, the default "10" gives 10000
        // ms.
        return Integer.valueOf(seekIntervalString) * SECONDS;
    }

    /**
     * When the keys have never been written, update checks and notifications default to on, and
     * sound and vibration default to off.
     */
    public static boolean isContentUpdateEnable() {
        return PreferenceUtil.getBooleanValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_UPDATE_ON, true);
    }

    public static boolean isContentNotificationEnable() {
        return PreferenceUtil.getBooleanValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_UPDATE_NOTIFY_ON, true);
    }

    public static boolean isContentNotificationSoundEnable() {
        return PreferenceUtil.getBooleanValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_UPDATE_NOTIFY_SOUND, false);
    }

    public static boolean isNotificationVibrationEnable() {
        return PreferenceUtil.getBooleanValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_UPDATE_NOTIFY_VIBRATION, false);
    }

    public static boolean isPermissionNoticeCheck() {
        return PreferenceUtil.getBooleanValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_PERMISSION_NOTICE, false);
    }

    /**
     * Only ever sets the flag to true. Nothing here clears it, so isPermissionNoticeCheck stays
     * true once this has been called.
     */
    public static void setPermissionNotice() {
        PreferenceUtil.addBooleanValuePref(SETTING_FILE_NAME, SETTING_FIELD_NAME_PERMISSION_NOTICE, true);
    }

    /**
     * Player state keys use a store separate from the settings above.
     */
    public static final String PLAYER_FILE_NAME = "player_conf";

    public static final String PLAYER_FIELD_NAME_CURRENT_POSITION = "current_position";


}
