package com.library.metis.media.helper;

import android.os.Bundle;

/**
 * Utilities for Wear.
 *
 * <p>Currently, only detects whether a client connecting to the service is on Wear.</p>
 */
public class WearHelper {

    /**
     * Matched exactly and case-sensitively against the caller's package name.
     */
    private static final String WEAR_APP_PACKAGE_NAME = "com.google.android.wearable.app";

    // Returns whether the connecting client is Wear or not.
    public static boolean isValidWearCompanionPackage(
            String packageName) {
        // Calling equals on the constant makes a null package name return false instead of
        // throwing.
        if (WEAR_APP_PACKAGE_NAME.equals(packageName)) {
            return true;
        }
        return false;
    }


    public static void setSlotReservationFlags(Bundle extras, boolean reservePlayback, boolean reserveSkip) {
    }

    public static void setUseBackgroundFromTheme(Bundle extras, boolean useBackgroundFromTheme) {
    }

    public static void setShowCustomActionOnWear(Bundle extras, boolean showFavoriteAction) {
    }
}
