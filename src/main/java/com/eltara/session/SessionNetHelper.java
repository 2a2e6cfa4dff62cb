/*
 * Runs a GET request on a new background thread with a session cookie and delivers the parsed JSON
 * outcome on the activity's UI thread. The URL is the base followed by the parameter string, and
 * the cookie header carries the given value as MKTID. A 200 response is read line by line. The
 * body is then parsed on the UI thread: a status field equal to "200" goes to suc, and anything
 * else goes to fail with the message field.
 */
package com.eltara.session;

import android.app.Activity;

import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionNetHelper {

	public static void sessionDo(final String url, final HttpParams params, final CallBack callBack, final String cookieInfo, final Activity activity){
		new Thread(){
			@Override
			public void run() {
				try {
					// The parameter string is appended as-is, with no separator added here.
					String urlCompeted = url + params.getUrlParams().toString();
					ToggleLog.d("sessionUrl","url="+urlCompeted);
					URL uploadUrl = new URL(urlCompeted);
					HttpURLConnection conn = (HttpURLConnection) uploadUrl.openConnection();
					conn.setRequestProperty("cookie", "MKTID="+cookieInfo);
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("GET");

					final StringBuilder result = new StringBuilder();

					int responseCode = conn.getResponseCode();
					if(responseCode == 200) {
						String lines;
						BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
						System.out.println("=========post request接收数据内容开始============");
						// Lines are joined without their line breaks, which JSON parsing does not
						// need.
						while ((lines = in.readLine()) != null) {
							System.out.println(lines);
							result.append(lines);
						}
						in.close();
						ToggleLog.d("session","result="+result);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									JSONObject jsonObject = new JSONObject(result.toString());
									// optString returns an empty string when status is missing, so
									// a missing status is treated as a failure.
									if(jsonObject.optString("status").equals("200")){
										callBack.suc(jsonObject);
									}else {
										callBack.fail(jsonObject.optString("message"));
									}
								} catch (JSONException e) {
									// The E-suffixed message covers both unparsable JSON and
									// thrown exceptions. The N-suffixed message covers a non-200
									// HTTP code.
									callBack.fail("返回异常（E），请稍后重试或联系客服");
								}
							}
						});
					}else{
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								callBack.fail("返回异常（N），请稍后重试或联系客服");
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callBack.fail("返回异常（E），请稍后重试或联系客服");
						}
					});
				}
			}
		}.start();
	}


	public interface CallBack{
		public void fail(String errorMessage);
		public void suc(JSONObject result);
	}

}
