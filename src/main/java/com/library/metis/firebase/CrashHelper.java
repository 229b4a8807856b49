/*
 * Sends messages and throwables to Firebase Crashlytics, and also writes them through LogHelper
 * when its threshold allows debug output.
 */
package com.library.metis.firebase;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.metis.log.LogHelper;

public class CrashHelper {
    public static final String TAG = "CrashHelper";

    public static void report(String msg){
        if(LogHelper.isDebugLevel())
            LogHelper.d(TAG, msg);

        FirebaseCrashlytics.getInstance().log(msg);
    }

    public static void report(Throwable t){
        // Exceptions thrown while logging or recording are caught and written to the platform log
        // instead of reaching the caller.
        try {
            if(LogHelper.isDebugLevel())
                LogHelper.e(TAG, t);

            FirebaseCrashlytics.getInstance().recordException(t);
        } catch (Exception ex) {
            Log.e(TAG, "report Fail..", ex);
        }
    }
}
