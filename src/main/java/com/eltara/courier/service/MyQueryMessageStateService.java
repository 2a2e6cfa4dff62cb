/*
 * Checks the delivery status of SMS messages that are still marked as sending, and tells the user
 * when some of them failed. onStartCommand starts refresh only when there is a network. refresh
 * reads the pending history items on a worker thread, collects their distinct group ids and posts
 * them to the "smshistorystatus" API. It saves each returned item locally, then passes the result
 * to the main-thread Handler made in onCreate. That handler either stops the polling of this
 * service, when nothing is pending, or runs handResult. handResult posts a notification while the
 * app is in the background and always broadcasts a message-refresh action.
 */
package com.eltara.courier.service;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.PollingUtil;
import com.eltara.application.CourierApplication;
import com.eltara.courier.R;
import com.eltara.util.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQueryMessageStateService extends Service {

	/**
	 * Passed with this class to PollingUtil.stopPollingService to name the polling that is to
	 * stop.
	 */
	public static final String ACTION = "com.eltara.courier.service.MyQueryMessageStateService";
    /**
     * what codes for mHandler: SUCCESS carries the result JSONObject in obj, while FAIL carries
     * nothing.
     */
    private static final int SUCCESS = 1000;  // code success
    private static final int FAIL = 1001; //code fail
	private Handler mHandler;

	public MyQueryMessageStateService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The no-argument Handler binds to the looper of the thread running onCreate, the main
		// thread, so handResult and the stop call never run on refresh's worker thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case SUCCESS:  // success
					{
						JSONObject resultjo = (JSONObject) msg.obj;
						handResult(resultjo);
					}
					break;
					case FAIL:
						// Reached when refresh found no group ids to query, so there is nothing
						// left to poll for.
						PollingUtil.stopPollingService(CourierApplication.getInstance(), MyQueryMessageStateService.class, MyQueryMessageStateService.ACTION);
						break;
					default:
						break;
				}
			}
		};
	}

	/**
	 * Static, so it keeps counting across service instances in the same process. Each notification
	 * gets a new id, used both as the notify id and the PendingIntent request code, so earlier
	 * notifications are neither replaced nor cancelled by FLAG_CANCEL_CURRENT.
	 */
	private static int nNoticeID = 1;
	private void handResult(JSONObject resultjo) {// 处理查询结果

		// "fail" is the count that refresh writes into the result; nothing is shown or broadcast
		// when it is zero.
		if (Util.isSuccess(resultjo)){
			int nFail = resultjo.optInt("fail");
			if (nFail > 0){
				String sNoticeTxt = "您有"+nFail+"条短信发送失败";
				// Only the notification depends on the app being in the background; the refresh
				// broadcast below is sent either way.
				if (!isAppOnForeground()){// 只在推送框里显示
					NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					Bundle data = new Bundle();
					data.putString("notification",sNoticeTxt);
					Intent intent = new Intent("com.eltara.courier.notification.click");
					intent.putExtras(data);
					PendingIntent pendingIntent = PendingIntent.getBroadcast(this, nNoticeID,
							intent,
							PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					Notification notification = null;
					Notification.Builder builder = new Notification.Builder(getApplicationContext());
					builder.setContentTitle(getApplicationContext().getText(R.string.app_name));
					builder.setContentText(sNoticeTxt);
					builder.setTicker(sNoticeTxt);
					builder.setSmallIcon(R.drawable.ic_launcher);
					builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
							R.drawable.ic_launcher));
					builder.setAutoCancel(true);
					builder.setPriority(1);
					builder.setContentIntent(pendingIntent);
					notification = builder.build();
					// Post-increment: the first notice uses id 1 for both the PendingIntent and
					// notify, and the next call uses 2.
					notificationManager.notify(nNoticeID++, notification);
				}
				// Received by ActivityMessageCenter's receiver, which reloads its resend list. It
				// is skipped if there is no application instance.
				Intent intent = new Intent("KUAIDI100_MESSAGE_NEED_REFRESH");
				Application application = CourierApplication.getInstance();
				if(application != null){
					application.sendBroadcast(intent);
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Util.checkNetwork(this)){
			refresh();
		}

		// Returned even when there was no network, so the system may restart the service with the
		// last intent redelivered.
		return START_REDELIVER_INTENT;
	}

	/**
	 * The query runs on a new thread because the blocking API call cannot run on the main thread.
	 * Results come back only through mHandler messages.
	 */
	void refresh() {
		new Thread() {
			@Override
			public void run() {
				JSONObject requestjo = new JSONObject();
				List<JSONObject> historyList = DBHelper.getSmsHistorySendingItem(MyQueryMessageStateService.this);
				JSONArray grouparr = new JSONArray();
				try {
					for (int i = 0; i< historyList.size(); i++ ){
						JSONObject jo = historyList.get(i);
						long id = jo.optLong("groupId");
						// De-duplicates the group ids: items with groupId 5, 5 and 7 produce [5,
						// 7]. checkHasItem scans linearly, so the cost grows with the square of
						// the item count.
						if (checkHasItem(grouparr, id) == -1){
							grouparr.put(id);
						}
						// The same array object is put again on every pass, so the request ends up
						// holding every collected id.
						requestjo.put("groupIds", grouparr); // add groupIds
					}
				}catch (Exception e){
				}
				// An empty array, from no pending items or from an exception before the first id
				// was added, stops polling instead of calling the API.
				if (grouparr.length() == 0){
					mHandler.sendEmptyMessage(FAIL);
					return;
				}

				JSONObject resultjo = Util.callApi(Util.httpurl,
						"smshistorystatus", requestjo);
				int nFail = 0;
				if (Util.isSuccess(resultjo)){
					JSONArray listarr = resultjo.optJSONArray("list");
					if (listarr != null){
						for (int i = 0; i < listarr.length(); i++){
							JSONObject jo = listarr.optJSONObject(i);
							int nSucc = jo.optInt("success");
							if (nSucc == 1){
								nFail++;
							}
							// Every returned item is saved whatever its success value.
							DBHelper.saveSmsHistoryItem(MyQueryMessageStateService.this, jo); //save to db
						}
					}
				}
				// The count is attached only if a result object came back. SUCCESS is sent either
				// way, even with a null obj, and handResult's isSuccess check decides what to do
				// with it.
				if (resultjo != null) {
					try {
						resultjo.put("fail", nFail);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				Message message = new Message();
				message.what = SUCCESS;
				message.obj = resultjo;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Returns 1 if lContent is present and -1 otherwise, including for a null array. optLong reads
	 * non-numeric entries as 0.
	 */
	public int checkHasItem(JSONArray ja, long lContent){
		if (ja == null)
			return -1;
		for (int i = 0; i < ja.length(); i++){
			if(lContent == ja.optLong(i)){
				return 1;
			}
		}
		return -1;
	}

	/**
	 * True only if a running process named like the package has IMPORTANCE_FOREGROUND; a null
	 * process list counts as background.
	 */
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
