/*
 * Answers questions about the device's power and network state and checks URL strings, all as
 * static helpers with no shared state. The three network-type checks all go through
 * getActiveNetworkType, which reads the active NetworkInfo on each call, so results reflect the
 * moment of the call. isValidUrl applies a regex first and then confirms the match with OkHttp's
 * HttpUrl parser.
 */
package com.library.metis.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;

import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class NetworkUtil {

    public static final String TAG = "NetworkUtil";

    /**
     * Returns only the battery-saver flag; the interactive, doze, idle and battery-optimization
     * flags are gathered just for the debug log. Returns true when no PowerManager is available,
     * and false below API 21, where the flag is not read.
     */
    public static boolean isPowerSaveMode(final Context context) {
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null)
            return true;
        boolean bPowerSaveMode = false;
        boolean bInteractive = false;
        boolean bSupportDozeMode = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bPowerSaveMode = powerManager.isPowerSaveMode();
            bInteractive = powerManager.isInteractive();
            bSupportDozeMode = true;
        } else {
            bInteractive = powerManager.isScreenOn();
        }

        boolean bDeviceIdleMode = false;
        boolean bIgnoringBatteryOptimizations = false;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            bDeviceIdleMode = powerManager.isDeviceIdleMode();
            bIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        LogHelper.d(TAG, "isPowerSaveMode ==> isInteractive : %s ,supportDozeMode : %s ,powerSaveMode : %s ,isDeviceIdleMode : %s, isIgnoringBatteryOptimizations : %s " , bInteractive , bSupportDozeMode ,bPowerSaveMode , bDeviceIdleMode , bIgnoringBatteryOptimizations);

        return bPowerSaveMode;
    }

    /**
     * A connecting network counts as online, so true does not mean traffic can flow yet; a null
     * NetworkInfo means there is no active network.
     */
    public static boolean isOnline(final Context context) {
        final ConnectivityManager connectivityManager   = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo                   = connectivityManager.getActiveNetworkInfo();
        LogHelper.d(TAG, "isOnline ==> %s  " , networkInfo == null ? "false(networkInfo isNull)" : networkInfo.isConnectedOrConnecting() +" :"+ networkInfo.getState());
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * WiMAX is counted as mobile alongside cellular.
     */
    public static boolean isMobileNetWork(final Context context) {
        final int activeNetwork = NetworkUtil.getActiveNetworkType(context);
        return activeNetwork == ConnectivityManager.TYPE_MOBILE || activeNetwork == ConnectivityManager.TYPE_WIMAX;
    }

    public static boolean isWifiNetWork(final Context context) {
        return NetworkUtil.getActiveNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Returns -1 when there is no active network, which matches none of the type constants checked
     * above, so both isMobileNetWork and isWifiNetWork then return false.
     */
    public static int getActiveNetworkType(final Context context) {
        final ConnectivityManager connectivityManager   = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo                   = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null ? networkInfo.getType() : -1;
    }

    public static boolean isValidUrl(final String url) {
        // Null or empty input returns false without running the regex.
        if (TextUtils.isEmpty(url) == true) {
            return false;
        }
        try {
            // Accepts only http or https, a host without colon, slash or space, an optional port,
            // path and query, and a fragment of word characters only; any other scheme fails here.
            final String regex = "^(https?):\\/\\/([^:\\/\\s]+)(:([^\\/]*))?((\\/[^\\s/\\/]+)*)?\\/?([^#\\s\\?]*)(\\?([^#\\s]*))?(#(\\w*))?$";
            boolean bResult = Pattern.compile(regex).matcher(url).matches();
            if(bResult == true) {
                // A regex match alone is not enough: HttpUrl.parse must also accept the string,
                // otherwise the result is false.
                return HttpUrl.parse(url) != null;
            }
            return bResult;
        }catch(Exception ex){
            // Any exception is reported with the url and its message, then the method falls
            // through to false.
            CrashHelper.report(new Exception("isValidUrl is Fail : url =>  " + url + " \n message =>  " + ex.getMessage()));
        }
        return false;
    }

}
