/*
 * Wraps PackageManager, ActivityManager and Google Play services queries for the running app:
 * build flags, version data, installed packages, permissions, storage and Activity resolution for
 * intents. Most lookups catch failures and return a fallback such as false, 0, "1.0.0" or null;
 * findActivityComponentName instead throws when resolution does not give exactly one Activity. The
 * intent helpers build store and share intents, and isCallable or isSafeActivityIntent can be
 * checked before starting one. Apart from constants, no fields hold state.
 */
package com.library.metis.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.DateUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.library.metis.log.LogHelper;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class PackageUtil {

    private static final String TAG = "PackageUtil";

    /**
     * Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo, which reflects the debuggable
     * setting of the installed build; false if the lookup fails.
     */
    public static boolean isDebuggable(final Context context) {
        final PackageManager CM = context.getPackageManager();
        boolean isDebuggable = false;

        try {
            final ApplicationInfo ai = CM.getApplicationInfo(context.getPackageName(), 0);
            isDebuggable = (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            /* debuggable variable will remain false */
        }

        return isDebuggable;
    }

    /**
     * Request code passed to the error dialog, so its result comes back to the Activity's
     * onActivityResult with this value.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static boolean isGooglePlayServicesAvailable(final Context context, boolean showDlg) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);

        if (resultCode != ConnectionResult.SUCCESS) {
            // The resolution dialog needs an Activity, so it appears only when showDlg is set, the
            // context is an Activity and the error is one the user can fix; in every failure case
            // the method returns false.
            if (showDlg && context instanceof Activity && googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog((Activity) context, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }

        return true;
    }

    public static boolean isInstalledPackage(final Context context, final String packageName) {
        final PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        try {
            // Only whether the lookup throws matters; the returned info is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isCallable(final Context context, final Intent intent) {
        if (intent == null) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the ones an implicit
        // startActivity can reach.
        final List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Returns 0 if the app's own package cannot be found.
     */
    public static int getAppVersionCode(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static String getAppVersionName(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Fallback when the app's own package lookup fails.
        return "1.0.0";
    }

    /**
     * Builds a multi-line report, one "Label : value \n" line per item: app name, version as
     * name(code), device model, maker, SDK level, locale, installer, package name and install and
     * update times. Any exception, including a missing label resource, makes it return null.
     */
    public static String getAppPackageInfoText(final Context context) {
        try {
            final Locale locale                 = Locale.getDefault();
            final String packageName            = context.getPackageName();
            final PackageManager packageManager = context.getPackageManager();
            // Null when no installer is recorded for the package; the format then prints "null".
            final String szAppInstaller         = packageManager.getInstallerPackageName(packageName);
            final PackageInfo packageInfo       = packageManager.getPackageInfo(packageName, 0);
            final ApplicationInfo appInfo       = packageInfo.applicationInfo;

            final StringBuilder builder = new StringBuilder();

            builder.append(String.format("%s : %s \n", "AppName ", context.getString(appInfo.labelRes)));
            builder.append(String.format("%s : %s \n", "Version", packageInfo.versionName +"(" + packageInfo.versionCode + ")"));
            builder.append(String.format("%s : %s \n", "MODEL", Build.MODEL));
            builder.append(String.format("%s : %s \n", "MANUFACTURER", Build.MANUFACTURER));
            builder.append(String.format("%s : %s \n", "SDK VERSION", Build.VERSION.SDK_INT));

            if(locale!= null){
                // For an English US default locale this line reads "United States(English) :
                // US(en)".
                builder.append(String.format("%s : %s \n", "Locale",  locale.getDisplayCountry() + "(" + locale.getDisplayLanguage() + ")" + " : " +locale.getCountry() + "(" + locale.getLanguage()+")"));
            }

            builder.append(String.format("%s : %s \n", "Installer", szAppInstaller));
            builder.append(String.format("%s : %s \n", "PackageName", packageName));
            // Both times are epoch milliseconds, formatted with year, date and time for the
            // device's locale.
            builder.append(String.format("%s : %s \n", "first Install Time", DateUtils.formatDateTime(context, packageInfo.firstInstallTime, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME ) ));
            builder.append(String.format("%s : %s \n", "last Update Time", DateUtils.formatDateTime(context, packageInfo.lastUpdateTime, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME ) ));
            return builder.toString();
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static String getMetaDataString(final Context context, final String szMetaDataKeyName){
        try {
            final PackageManager manager    = context.getPackageManager();
            // GET_META_DATA is required; without it metaData on the returned ApplicationInfo is
            // not filled.
            final ApplicationInfo info      = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the key is absent, the app has no meta-data or the package lookup fails.
            return info.metaData != null ? info.metaData.getString(szMetaDataKeyName) : null;

        } catch (final PackageManager.NameNotFoundException e) {
            LogHelper.e(TAG, e);
            return null;
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when no app handles the market scheme;
     * isCallable with getMarketIntent can be checked first.
     */
    public static void goMarket(final Activity activity) {
        activity.startActivity(getMarketIntent(activity));
    }

    public static void goMarket(final Activity activity, final String packageName) {
        activity.startActivity(getMarketIntent(packageName));
    }

    public static Intent getMarketIntent(final Context context) {
        return getMarketIntent(context.getPackageName());
    }

    /**
     * Builds a market details link for the given package; NEW_TASK allows starting it from a
     * non-Activity context and SINGLE_TOP avoids launching a second copy if the store page is
     * already on top.
     */
    public static Intent getMarketIntent(final String packageName) {
        final Uri marketUri = Uri.parse("market://details?id=" + packageName);
        final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }


    /**
     * Looks for an ACTION_SEND text/plain handler whose package or activity name contains
     * chooseName; the first match gets the subject and text extras and is set as the target
     * package. Returns null when no handler exists or none matches.
     */
    public static Intent getShareIntent(final Context context, final String chooseName, final String title, final String text) {
        final PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");

        boolean enabled = false;
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        if ((resInfo != null) && (resInfo.size() != 0)) {
            for (ResolveInfo info : resInfo) {
                // Only the candidate names are lowercased, so chooseName must be lowercase to
                // match; for example "mail" matches a package whose name contains "Mail" or
                // "mail".
                if (info.activityInfo.packageName.toLowerCase().contains(chooseName) ||
                        info.activityInfo.name.toLowerCase().contains(chooseName)) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.setPackage(info.activityInfo.packageName);
                    enabled = true;
                    break;
                }
            }
            return enabled ? intent : null;
        }

        return null;
    }

    /**
     * Sets the component on the passed intent and returns that same intent, so the caller's object
     * is changed; throws in the same cases as findActivityComponentName.
     */
    public static Intent findActivityIntent(final Context context, Intent intent) throws IllegalStateException {
        return intent.setComponent(findActivityComponentName(context, intent));
    }

    public static ComponentName findActivityComponentName(final Context context, final Intent intent) throws IllegalStateException {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        // Resolution must give exactly one Activity: none or several both throw
        // IllegalStateException, with the count in the message for the second case.
        if (activities.isEmpty()) {
            throw new IllegalStateException("Could not find any Activity");
        } else if (activities.size() != 1) {
            throw new IllegalStateException("Expected 1 Activity that handles " + intent.getAction() +
                    ", found " + activities.size());
        }

        final ResolveInfo activity = activities.get(0);
        final ComponentName component = new ComponentName(activity.activityInfo.packageName,
                activity.activityInfo.name);

        return component;
    }

    /**
     * Unlike isCallable, no MATCH_DEFAULT_ONLY filter is applied, and any exception, such as from
     * a null intent, yields false.
     */
    public static boolean isSafeActivityIntent(final Context context, final Intent intent) {
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            result = activities.size() > 0;
        } catch (Exception ignored) {

        }

        return result;
    }

    public static boolean hasPermission(final Context context, final String permission) {
        final PackageManager packageManager = context.getPackageManager();
        // Checks the grant for this app's own package name.
        if (packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static PermissionInfo[] getPermissionInfo(final Context context) {
        PermissionInfo[] permissionInfo = null;
        try {
            // GET_PERMISSIONS fills packageInfo.permissions with the permissions the app declares
            // itself, not those it requests; the array is null when it declares none.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissionInfo = packageInfo.permissions;

            if (permissionInfo != null) {
                int iLength = permissionInfo.length;
                for (int i = 0; i < iLength; i++) {
                    PermissionInfo permission = permissionInfo[i];
                    LogHelper.d(TAG, "name : %s ,group : %s , Description : %s",
                            permission.name,
                            permission.group,
                            permission.nonLocalizedDescription);

                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when nothing is declared or the lookup failed; each entry was logged before
        // returning.
        return permissionInfo;
    }


    /**
     * Free bytes on the data partition as block size times available blocks; both ints are widened
     * to long first, so for example 4096 × 1,000,000 = 4,096,000,000 does not overflow.
     */
    public static long getAvailableInternalMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        return blockSize * availableBlocks;
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * True for API level 23 and later, since the test is above 22.
     */
    public static boolean isAndroid6AndHihger() {
        return getAndroidVersion() > 22;
    }


    /**
     * True for API 26 and later.
     */
    public static boolean isAndroidOOrHigher() {
        return getAndroidVersion() >= 26;
    }

    /**
     * True for API 28 and later.
     */
    public static boolean isAndroidPAndHigher() {
        return getAndroidVersion() >= 28;
    }

    public static void clearApplicationUserData(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Wipes all of this app's data; the system kills the app's process as part of this call.
        activityManager.clearApplicationUserData();
    }

    public static void clearApplicationData(final Context context) {
        File cacheDirectory = context.getCacheDir();
        // The cache directory's parent is the app's data directory.
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                // Every child except the one named "lib" is passed to IOUtils.deleteDir; for
                // example cache, databases and shared_prefs go while lib stays.
                if (!fileName.equals("lib")) {
                    IOUtils.deleteDir(new File(applicationDirectory, fileName));
                }
            }
        }
    }

    /**
     * Opens a system chooser for a text/plain ACTION_SEND with subject and body. Returns false
     * only when an exception is thrown; if the chooser does not resolve it is not started, yet
     * true is still returned.
     */
    public static boolean doShare(final Context context, final String chooserTitle, final String title, final String body) {
        try {
            LogHelper.d(TAG, "chooserTitle :%s ,   title  :%s  ,  body :%s ", chooserTitle, title, body);

            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            Intent shareIntent = Intent.createChooser(sendIntent, chooserTitle);
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(shareIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the call reports; the first whose class
        // name equals serviceClass's name decides the result, and false means none matched.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                LogHelper.d(TAG, "isServiceRunningInForeground :%s  ", service.foreground);
                return service.foreground;
            }
        }
        return false;
    }
}
