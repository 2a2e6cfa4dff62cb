/*
 * Saves one SMS template to the server in the background. onPreExecute shows a cancelable progress
 * dialog. doInBackground wraps either a given template object or a new object built from the text,
 * tid and type in a list and posts it as savesmstemplate. On success, onPostExecute stores the
 * first returned item in the local database, shows a toast and finishes the activity. Cancelling
 * the progress dialog also finishes the activity.
 */
package com.eltara.courier.ui.template;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveTemplateTask extends AsyncTask<Void, Void, JSONObject> {
	private Activity context;
	private String sms;
	private boolean isShare = false;
	private JSONObject tem = null;
	private int type;
	private String tid;

	public SaveTemplateTask(Activity context, String sms, JSONObject tem, String tid, int type) {
		this.context = context;
		this.sms = sms;
		this.tem = tem;
		this.type = type;
		this.tid = tid;
	}

	public SaveTemplateTask(Activity context, String sms, String tid, int type) {
		this(context, sms, null, tid, type);
	}

	public SaveTemplateTask(Activity context, String sms) {
		this(context, sms, null, null, 0);
	}

	public SaveTemplateTask(Activity context, JSONObject tem) {
		this(context, null, tem, null, 0);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showLoadingDialog(context, "正在保存模板信息...");
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		JSONObject listJson = new JSONObject();
		JSONArray arr = new JSONArray();
		try {
			// A given template is sent as is, except that the isSelected key is removed from that
			// same object.
			if (tem != null) {
				tem.remove("isSelected");
				arr.put(tem);
			} else {
				JSONObject json = new JSONObject();
				json.put("sms", sms);
				// isShare is never set in this class, so shared is always 0. A null tid drops the
				// key, as JSONObject.put does with a null value.
				json.put("shared", isShare ? 1 : 0);
				json.put("tid", tid);
				json.put("type", type);
				arr.put(json);
			}
			listJson.put("list", arr);
		} catch (Exception e) {
		}

		return Util.callApi(Util.httpurl, "savesmstemplate", listJson);
	}

	@Override
	protected void onPostExecute(JSONObject tem) {
		dismissLoadingDialog();
		if (tem != null) {
			if (Util.isSuccess(tem)) {
				JSONArray arr = tem.optJSONArray("list");
				if (arr != null) {
					try {
						JSONObject item = arr.getJSONObject(0);
						if (item != null) {
							DBHelper.saveSmsTemplate(context, item);
							// Over 70 characters, the toast notes that the text will be split into
							// two messages; 70 is also the limit shown by the editor's counter.
							if (sms != null && sms.length() > 70) {
								Toast.makeText(context, "模板已保存,超过70字将会拆成2条发送", Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(context, "模板已保存", Toast.LENGTH_LONG).show();
							}
						}
					} catch (Exception e) {
					}
				}

				// Runs for every successful response, whether or not an item was stored locally.
				context.finish();

			} else {
				Toast.makeText(context, "模板保存失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	ProgressDialog mLoadingDialog;

	void showLoadingDialog(Activity context, String message) {
		if (message == null) {
			message = "努力加载中...";
		}
		// The dialog is created once per task; later calls only update the message and show it
		// again.
		if (mLoadingDialog == null) {
			mLoadingDialog = ProgressDialog.show(context, null, message);
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					context.finish();
				}
			});
		}
		mLoadingDialog.setMessage(message);
		mLoadingDialog.show();
	}

	void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
