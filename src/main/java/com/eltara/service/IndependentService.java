/*
 * Runs a started service that checks the local clock once a minute to decide whether tracing
 * should run. onStartCommand sets up the shared Calendar and registers the inner receiver for the
 * system time-tick broadcast. On each tick the receiver reads the hour and minute and calls
 * TraceHelper.start or TraceHelper.stop. onDestroy unregisters the receiver.
 */
package com.eltara.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.eltara.martin.trace.TraceHelper;
import com.eltara.util.ToggleLog;

import java.util.Calendar;

public class IndependentService extends Service {

    private TimeReceiver timeReceiver = new TimeReceiver();

    private Calendar calendar;

    public IndependentService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ToggleLog.d("IndependentService", "独立进程服务已经开启");
        // Created before the receiver is registered, because every tick reuses this one instance.
        calendar = Calendar.getInstance();
        IntentFilter intentFilter = new IntentFilter();
        //每分钟变化
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeReceiver, intentFilter);
        // Sticky, so the system recreates the service after killing it.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, for example when onStartCommand never ran.
        try {
            unregisterReceiver(timeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private class TimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            boolean isAfterEight = hour > 8 || (hour == 8 && minute > 29);
            boolean isBeforeNine = hour < 19 || ((hour == 19 && minute < 30));
            boolean isStartTimes = (minute >= 0 && minute <=10);
            // Tracing starts only from 8:30 to 19:29, and only in minutes 0 to 10 of the hour. At
            // 9:05 all three tests hold; at 9:15 or 8:05 one fails, so stop is called.
            if (isAfterEight && isBeforeNine  && isStartTimes) {
                TraceHelper.start();
            } else {
                TraceHelper.stop();
            }
            ToggleLog.d("IndependentService", "现在时间是"+hour+":"+minute);
        }
    }
}
