/*
 * Looks up how long the tracked outgoing call lasted by querying the system call log for an
 * outgoing entry to the number stored in the PhoneCallDurationCheckInfo singleton, dated after the
 * stored click time. It returns the duration of the first matching row, or -1 when no call is
 * stored, READ_CALL_LOG is not granted, the query gives no rows or an exception occurs.
 */
package com.eltara.courier.call;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;

import androidx.core.app.ActivityCompat;

import com.eltara.util.ToggleLog;

/**
 * 查询通话时长
 */
public abstract class PhoneCallDurationCheckHelper {

    /**
     * 获取本次拨出电话的通话时长，需要READ_CALL_LOG权限，未查到时返回-1
     */
    public static long getThisPhoneTalkTime(Context context) {
        // -1 is the "not found" value returned on every early exit.
        long durationTime = -1;
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            String callPhone = PhoneCallDurationCheckInfo.getInstance().getCallPhone();
            long clickCallTime = PhoneCallDurationCheckInfo.getInstance().getClickCallTime();
            // clearInfo sets the number to null and the time to 0, so either value means no call
            // has been registered since the last clear.
            if (callPhone == null || clickCallTime == 0) {
                ToggleLog.d("PhoneCallDurationCheck","无通话信息");
                return durationTime;
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                return durationTime;
            }
            // DATE > clickCallTime skips earlier calls to the same number. For example, with a
            // click at 1000 ms, a log entry dated 900 is ignored. All arguments are passed as
            // strings.
            cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DURATION},
                    CallLog.Calls.NUMBER+"=? and "+CallLog.Calls.TYPE+"= ? and "+CallLog.Calls.DATE+">?",
                    new String[] {callPhone, CallLog.Calls.OUTGOING_TYPE+"",clickCallTime+""}, null);
            if (cursor == null){
                ToggleLog.d("PhoneCallDurationCheck","cursor为空");
                return durationTime;
            }
            // No sort order is given, so the provider decides which row comes first. The loop
            // returns on that row.
            while (cursor.moveToNext()) {

                //通话时长
                long duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                durationTime = duration;
                return durationTime;
            }

        } catch (Exception ex) {
            ToggleLog.d("PhoneCallDurationCheck","exception");
            ex.printStackTrace();
        } finally {
            // This also runs on the early returns inside the try, so the cursor is closed on every
            // path.
            if(cursor != null)
                cursor.close();
        }
        // Reached when the cursor has no rows or an exception was caught.
        return -1L;
    }
}
