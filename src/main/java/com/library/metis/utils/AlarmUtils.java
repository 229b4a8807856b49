/*
 * Schedules, cancels and checks wake-up alarms tied to broadcast PendingIntents, and computes the
 * next wall-clock time for a given hour and minute. getTriggerTime produces the epoch milliseconds
 * that setAlarm expects for RTC_WAKEUP. cancelAlarm and isAlarmRegister rebuild the PendingIntent
 * from a request code and Intent, so callers must pass the values used when scheduling.
 */
package com.library.metis.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.library.metis.log.LogHelper;

import java.util.Calendar;

public class AlarmUtils {
    public static String TAG = "AlarmUtils";


    /**
     * Uses the most exact call each API level offers: setExactAndAllowWhileIdle on M and later so
     * the alarm also fires in Doze, setExact on KitKat and later, and plain set before KitKat,
     * where set was still exact.
     */
    public static void setAlarm(Context context, PendingIntent pendingIntent, long triggerTime) {
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent);
        } else {
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent);
        }
    }

    /**
     * Cancels only if the rebuilt PendingIntent matches the scheduled one: same requestCode and an
     * Intent equal by filterEquals, with extras ignored. FLAG_UPDATE_CURRENT creates a
     * PendingIntent when none exists; it is cancelled with the alarm.
     */
    public static void cancelAlarm(Context context, int requestCode, Intent syncIntent) {
        LogHelper.d(TAG, "Item   cancelAlarm   %s  ", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, syncIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        cancelAlarm(context, pendingIntent);
        // Cancelling the PendingIntent itself, not only the alarm, is what makes a later
        // isAlarmRegister call with the same values return false.
        pendingIntent.cancel();
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        alarmManager.cancel(pendingIntent);
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists. The result therefore
     * tells whether that PendingIntent is alive, not whether AlarmManager still holds an alarm, so
     * it can stay true after the PendingIntent-only cancelAlarm overload.
     */
    public static boolean isAlarmRegister(Context context, int requestCode, Intent syncIntent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, syncIntent, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            return true;
        }
        return false;
    }


    /**
     * Example: called at 21:00 with 7 and 30, today's 07:30 has passed, so one INTERVAL_DAY is
     * added for tomorrow at 07:30. Called at 06:00, today's 07:30 is returned, and a time equal to
     * now is not moved.
     */
    public static long getTriggerTime(int hours, int min) {
        final long nowInMillis = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        long triggerTime = calendar.getTimeInMillis();

        // If current time is bigger than trigger time -> schedule it to next day.
        if (nowInMillis > triggerTime) {
            triggerTime = triggerTime + AlarmManager.INTERVAL_DAY;
        }

        return triggerTime;
    }


}
