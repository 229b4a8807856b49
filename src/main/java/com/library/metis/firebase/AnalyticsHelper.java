/*
 * Static helpers that send screen views and named events to Firebase Analytics. Both sendLog
 * overloads that take strings or a map feed into the Bundle overload, which alone talks to
 * Firebase and uses the application-wide context.
 */
package com.library.metis.firebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.metis.BaseApplication;

import java.util.HashMap;

public class AnalyticsHelper {
    public static final String TAG = "AnalyticsHelper";

    /**
     * Uses the activity both to obtain the analytics instance and as the screen being reported.
     */
    public static void sendScreenName(final Activity activity, String screenClass, String screenName){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.setCurrentScreen(activity, screenClass, screenName);
    }

    public static void sendLog(String name, String key, String value){
        // Wraps the single pair in a map so it gets the same value truncation as the map overload.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        sendLog(name, map);
    }

    public static void sendLog(String name, HashMap<String, String> params){
        Bundle bundle = new Bundle();

        for(String key : params.keySet()){
            String val = params.get(key);
            // Values of 100 characters or more are cut to their first 100, e.g. 150 characters
            // become 100; null values are stored as null.
            if(val != null && val.length() >= 100)
                val = TextUtils.substring(val, 0, 100);

            bundle.putString(key, val);
        }

        sendLog(name, bundle);
    }

    public static void sendLog(String activityName, Bundle bundle){
        Context context = BaseApplication.getContext();
        // When BaseApplication has no context yet, the event is dropped without any error.
        if(context != null) {
            FirebaseAnalytics analyticsClient = FirebaseAnalytics.getInstance(context);
            analyticsClient.logEvent(activityName, bundle);
        }
    }
}
