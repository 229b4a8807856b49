/*
 * Sets up process-wide state when the application starts: it stores the singleton, picks log
 * levels by whether the package is debuggable, configures networking, asks the subclass to set up
 * its database, and installs two error filters. One wraps the default uncaught-exception handler
 * to drop one specific Google Play services error off the thread with id 1; the other sorts RxJava
 * errors that cannot be delivered. It also logs each activity lifecycle event at debug level and
 * forwards memory pressure to Glide's cache.
 */
package com.library.metis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.library.metis.log.LogHelper;
import com.library.metis.network.NetworkManager;
import com.library.metis.network.glide.GlideApp;
import com.library.metis.utils.PackageUtil;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    public static String TAG = "BaseApplication";
    public static BaseApplication mInstance;

    public static synchronized BaseApplication getInstance() {
        return mInstance;
    }

    public static synchronized Context getContext() {
        // Returns the application context, not the instance itself; both accessors give null until
        // onCreate has run.
        return mInstance != null ? mInstance.getApplicationContext() : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Set first so the log calls made during the init steps below already use the chosen
        // level.
        LogHelper.setLogLevel(getLogLevel());

        LogHelper.d(TAG, "onCreate ");

        initNetwork();

        initDataBase();

        handleGMSException();

        registerActivityLifecycleCallbacks(this);

        setRxJavaPluginsErrorHandler();
    }

    protected void initNetwork() {
        NetworkManager.setUp(this, getHttpLogLevel());
    }

    protected HttpLoggingInterceptor.Level getHttpLogLevel() {
        // Debuggable builds log full HTTP bodies; other builds log nothing.
        return PackageUtil.isDebuggable(this) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    protected int getLogLevel() {
        // Debuggable builds log from DEBUG upward; other builds raise the threshold to ASSERT.
        return PackageUtil.isDebuggable(this) ? Log.DEBUG : Log.ASSERT;
    }

    @Override
    public void onTerminate() {
        LogHelper.d(TAG, "BaseApplication onTerminate ");
        unregisterActivityLifecycleCallbacks(this);
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        LogHelper.d(TAG, "BaseApplication onLowMemory ");
        super.onLowMemory();
        // Drops Glide's whole in-memory cache after the framework callback has run.
        GlideApp.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        LogHelper.d(TAG, "BaseApplication onTrimMemory level : %s", level);
        super.onTrimMemory(level);
        // Glide decides how much to release from the same trim level the system passed in.
        GlideApp.get(this).trimMemory(level);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The check skips the getSimpleName call and formatting when debug logging is off.
        if (LogHelper.isDebugLevel()) {
            LogHelper.d(TAG, "onActivityCreated : %s ", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (LogHelper.isDebugLevel()) {
            LogHelper.d(TAG, "onActivityStarted : %s ", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (LogHelper.isDebugLevel()) {
            LogHelper.d(TAG, "onActivityResumed : %s ", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (LogHelper.isDebugLevel()) {
            LogHelper.d(TAG, "onActivityPaused : %s ", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (LogHelper.isDebugLevel()) {
            LogHelper.d(TAG, "onActivityStopped : %s ", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (LogHelper.isDebugLevel()) {
            LogHelper.d(TAG, "onActivitySaveInstanceState : %s ", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (LogHelper.isDebugLevel()) {
            LogHelper.d(TAG, "onActivityDestroyed : %s ", activity.getClass().getSimpleName());
        }
    }

    private void handleGMSException() {
        // Captured before being replaced, so errors that do not match are still passed on to the
        // previous handler.
        final Thread.UncaughtExceptionHandler defHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((Thread thread, Throwable ex) -> {
            // A matching error is dropped here and never reaches the previous handler.
            if (!isGMSException(thread, ex)) {
                defHandler.uncaughtException(thread, ex);
            }
        });
    }

    private void setRxJavaPluginsErrorHandler() {
        RxJavaPlugins.setErrorHandler(e -> {
            // RxJava wraps errors it could not deliver in UndeliverableException; unwrapping lets
            // the checks below test the real cause.
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            if ((e instanceof IOException) || (e instanceof SocketException)) {
                // network errors are ignored
                return;
            }
            if (e instanceof InterruptedException) {
                // interruptions are ignored
                return;
            }
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                // passed on to the thread's uncaught exception handler
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Any type not matched here falls through and is logged.
            if (e instanceof IllegalStateException) {
                // passed on to the thread's uncaught exception handler
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Every other type, including a null cause after unwrapping, is only logged as a
            // warning.
            Log.w(TAG, "Undeliverable exception received", e);
        });
    }

    private boolean isGMSException(Thread thread, Throwable ex) {
        // Matches only when the thread's id is not 1, the top stack frame mentions
        // com.google.android.gms, and the message contains "Results have already been set"; each
        // null or empty check short-circuits to false.
        return ex != null &&
                thread.getId() != 1L &&
                ex.getStackTrace() != null &&
                ex.getStackTrace().length > 0 &&
                ex.getStackTrace()[0].toString().contains("com.google.android.gms") &&
                ex.getMessage() != null &&
                ex.getMessage().contains("Results have already been set");
    }

    /**
     * Called from onCreate after networking is set up and before the error handlers and lifecycle
     * callbacks are installed.
     */
    protected abstract void initDataBase();
}
