/*
 * Schedules and cancels a repeating AlarmManager alarm that starts a service. Both public methods
 * build their PendingIntent through the same private helper, so stop finds the alarm that start
 * set only when given the same class and action.
 */
package com.dornemex.mylibrary.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again at a fixed interval with the AlarmManager, and stops it.
 */
public class PollingUtil {

    /**
     * Starts the service with the given action every {@code millis} milliseconds (the first time
     * after one interval). Starting again replaces the earlier schedule.
     */
    public static void startPollingService(Context context, int millis, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        PendingIntent pendingIntent = pendingIntent(context, cls, action);
        // The elapsed-realtime clock counts through sleep and ignores wall-clock changes; e.g.
        // millis 60000 fires first a minute from now, then every minute.
        long triggerAtTime = SystemClock.elapsedRealtime() + millis;
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, millis, pendingIntent);
    }

    /** Cancels the schedule started by {@link #startPollingService}. */
    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        manager.cancel(pendingIntent(context, cls, action));
    }

    private static PendingIntent pendingIntent(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // Request code 0 with FLAG_UPDATE_CURRENT makes intents of equal class and action share
        // one PendingIntent, which is how a second start replaces the alarm and cancel matches it.
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
