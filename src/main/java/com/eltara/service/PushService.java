/*
 * Repeatedly polls a server for new tasks of the logged-in user and posts a notification for each
 * reply that holds a task object. onCreate starts the pull runnable on its own thread. Each run
 * sends the phone number as JSON in a "json" parameter through HttpUtil.goGet and parses the
 * reply. A parsed reply restarts the poll at once, while a failed parse retries after nine
 * seconds. The volatile destroyed flag, set in onDestroy, stops both paths from starting another
 * poll.
 */
package com.eltara.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.R;
import com.eltara.courier.TasksActivity;
import com.eltara.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
    private final String TAG = "PushService";
    /**
     * Fixed notification id shared by notify and cancel, so each new notification replaces the
     * previous one and onDestroy removes whichever is showing.
     */
    private static int MOOD_NOTIFICATIONS = 1;
    private NotificationManager mNm;
    private Notification mN;

    private String url = "http://203.0.113.10:8080/push/pull";

    /**
     * Volatile because onDestroy writes it on the main thread while poll threads read it.
     */
    private volatile boolean destroyed = false;

    String contentText = "你有新的任务!";

    @Override
    public void onCreate() {
        super.onCreate();
        mNm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        new Thread(pull).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        // Polling starts in onCreate, not here, so repeated start requests do not open extra poll
        // loops.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Service Destroy");
        destroyed = true;
        mNm.cancel(MOOD_NOTIFICATIONS);
        super.onDestroy();
    }

    private void showNotification(String contentText, Boolean hasNew) {

        Intent mI = new Intent(this, TasksActivity.class);
        mI.putExtra("hasNew", hasNew);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent take the latest hasNew extra instead
        // of keeping the old one.
        PendingIntent mP = PendingIntent.getActivity(this, 0, mI, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mN = new Notification.Builder(this).setSmallIcon(R.drawable.icon_kuaidi).setContentTitle(getString(R.string.app_name1)).setContentText(contentText).setAutoCancel(true).setContentIntent(mP).build();
        mNm.notify(MOOD_NOTIFICATIONS, mN);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    // 9秒延迟
    Runnable pull = new Runnable() {
        @Override
        public void run() {
            JSONObject json = new JSONObject();

            try {
                // If this put fails, the request is still sent, carrying an empty JSON object.
                json.put("tra", LoginData.getInstance().getLoginData().getPhone());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            BasicNameValuePair jsonbody = new BasicNameValuePair("json",
                    json.toString());
            params.add(jsonbody);

            String ret = HttpUtil.goGet(url, params);
            JSONObject jsRet = null;
            Exception ex = null;

            // Exactly one of jsRet and ex ends up non-null, because the constructor either returns
            // or throws. So each poll takes either the immediate restart or the delayed retry,
            // never both.
            try {
                Log.d(TAG, ret);
                jsRet = new JSONObject(ret);
            } catch (Exception e) {
                ex = e;
                e.printStackTrace();
            } finally {
                if(jsRet != null) {
                    Log.d(TAG, "new pull thread start");
                    JSONObject tasks = jsRet.optJSONObject("task");
                    if(tasks != null) {
                        // True only for a reply like {"task":{"task":{"hasNew":true}}}. For
                        // {"task":{}} it is false, yet the notification is still shown.
                        Boolean hasNew = tasks.optJSONObject("task") != null && tasks.optJSONObject("task").optBoolean("hasNew");
                        Log.i(TAG, String.valueOf(hasNew));
                        showNotification(contentText, hasNew);
                    }else {
                        Log.d(TAG, "tasks is null");
                    }
                    // 循环
                    if (!destroyed) {
                        // Here this is the same runnable as pull, so the next poll starts on a
                        // fresh thread with no delay.
                        new Thread(this).start();
                    }
                }else {
                    Log.d(TAG, "jsRet is null");
                }
                if(ex != null) {
                    // retry after a delay when the request failed
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Log.d(TAG, "timer thread start");
                            if (!destroyed) {
                                new Thread(pull).start();
                            }
                        }
                    }, 9000L);
                }else {
                    Log.d(TAG, "ex is null");
                }
            }

        }

    };

    public static class Reminder {
        Timer timer;

        /**
         * Runs run once on a new thread after the delay. For example, seconds = 9 schedules it at
         * 9000 ms.
         */
        public Reminder(int seconds, final Runnable run) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    new Thread(run).start();
                }
            }, seconds * 1000);
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    break;

                default:
                    break;
            }
        }
    };
}
