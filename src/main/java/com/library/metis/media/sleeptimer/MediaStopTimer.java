/*
 * Runs one process-wide countdown for the sleep timer on top of CountDownTimer, ticking every 500
 * ms. It keeps the remaining time in stopTime and passes each tick and the finish to the
 * registered callbacks. The callbacks sit in a CopyOnWriteArraySet, so adding the same one twice
 * has no effect and callbacks may be added or removed while a notification loop runs.
 */
package com.library.metis.media.sleeptimer;

import android.os.CountDownTimer;

import com.library.metis.log.LogHelper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MediaStopTimer {
    public static final String TAG = "MediaStopTimer";
    static MediaStopTimer mediaStopTimer;
    private long stopTime;
    private boolean isRun;
    private final Set<TimerCallback> mConsumers = new CopyOnWriteArraySet<>();


    /**
     * Creates the instance on the first call under the class lock; later calls return that same
     * object.
     */
    public static MediaStopTimer getInstance() {
        synchronized (MediaStopTimer.class) {
            if (mediaStopTimer == null) {
                mediaStopTimer = new MediaStopTimer();
            }
        }
        return mediaStopTimer;
    }

    CountDownTimer countDownTimer;


    public void addCallback(TimerCallback callback) {
        if (callback != null)
            mConsumers.add(callback);
    }

    public void removeCallback(TimerCallback callback) {
        if (callback != null)
            mConsumers.remove(callback);
    }

    public void doStart(long time) {
        LogHelper.d(TAG, "doStart.....%s ,%s", isRun, time);
        // Cancels any earlier countdown, so only one CountDownTimer writes stopTime at a time.
        if (countDownTimer != null) {
            doStop();
        }
        stopTime = time;
        countDownTimer = new CountDownTimer(stopTime, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Before the first tick stopTime holds the requested duration; afterwards it holds
                // the time still left.
                stopTime = millisUntilFinished;
                for (TimerCallback callback : mConsumers) {
                    callback.onTimeChange(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                LogHelper.d(TAG, "onFinish.....%s", isRun);
                // isRun is cleared before notifying, so callbacks that read isRun() see the timer
                // as stopped.
                isRun = false;
                for (TimerCallback callback : mConsumers) {
                    callback.onFinish();
                }
            }
        }.start();
        isRun = true;
    }

    public void doStop() {
        LogHelper.d(TAG, "doStop.....%s", isRun);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Stopping notifies no callback and leaves stopTime at its last value.
        isRun = false;
    }

    public long getStopTime() {
        return stopTime;
    }

    public boolean isRun() {
        return isRun;
    }

    public interface TimerCallback {
        void onTimeChange(long millisUntilFinished);

        void onFinish();
    }
}
