package com.library.metis.media.helper;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.library.metis.log.LogHelper;

/**
 * Utilities for TV.
 * <p>
 * Currently, only detects whether or not the app is running on Android TV.
 */
public class TvHelper {
    private static final String TAG = "TvHelper";

    /**
     * Returns true if running on Android TV.
     * @param context the context.
     */
    public static boolean isTvUiMode(Context context) {
        // Only the current mode type is checked, so desk, car or watch modes all count as non-TV.
        UiModeManager uiModeManager =
                (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            LogHelper.d(TAG, "Running in TV mode");
            return true;
        } else {
            LogHelper.d(TAG, "Running on a non-TV mode");
            return false;
        }
    }
}
