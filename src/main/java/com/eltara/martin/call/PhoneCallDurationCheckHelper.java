/*
 * Finds how long the last tapped outgoing call lasted by matching the call log against the number
 * and tap time held in PhoneCallDurationCheckInfo, which setCallPhone must fill in first.
 */
package com.eltara.martin.call;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;

import androidx.core.app.ActivityCompat;

import com.eltara.util.ToggleLog;

public abstract class PhoneCallDurationCheckHelper {
	
	
	/**
	 * Returns the call log duration in seconds of the first outgoing call to the stored number
	 * dated after the tap. It returns -1 when no info is stored, when READ_CALL_LOG is not
	 * granted, when the query returns null or throws, or when no row matches.
	 */
	public static long getThisPhoneTalkTime(Context context) {
		Cursor cursor = null;
		try {
			ContentResolver resolver = context.getContentResolver();

			String callPhone = PhoneCallDurationCheckInfo.getInstance().getCallPhone();
			long clickCallTime = PhoneCallDurationCheckInfo.getInstance().getClickCallTime();
			if (callPhone == null || clickCallTime == 0) {
				ToggleLog.d("PhoneCallDurationCheck","无通话信息");
				return -1;
			}
			if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALL_LOG) !=
					PackageManager.PERMISSION_GRANTED) {
				return -1;
			}
			cursor = resolver.query(CallLog.Calls.CONTENT_URI,
					// 查询数据类型
					new String[] { CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DURATION },
					// 限制条件
					CallLog.Calls.NUMBER + "=? and " + CallLog.Calls.TYPE + "= ? " + "and " + CallLog.Calls.DATE + ">?",
					// 限制条件值
					new String[] { callPhone, CallLog.Calls.OUTGOING_TYPE + "", clickCallTime + "" },
					// 排序
					null);
			if (cursor == null) {
				ToggleLog.d("PhoneCallDurationCheck", "cursor为空");
				return -1;
			} else {
				if (cursor.moveToNext()) {
					long duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
					return duration;
				}
			}
		} catch (Exception e) {
			ToggleLog.d("PhoneCallDurationCheck", "exception");
			e.printStackTrace();
		} finally {
			// Runs on every exit path, including the early returns, so the cursor is closed
			// whenever one was opened.
			if (cursor != null) {
				cursor.close();
			}
		}
		return -1;
	}
}
