/*
 * Logs the number from the most recent call log entry, and does nothing when READ_CALL_LOG has not
 * been granted.
 */
package com.eltara.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;

import androidx.core.content.ContextCompat;

public class CallLogUtil {
    public static void getCallLog(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.
                READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED)
            return;
        Cursor cr = null;
        try {
            // Projects only the number column. The sort clause sorts by date descending and also
            // carries a limit, asking for just the newest row.
            cr = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{"number"},
                    null, null, "date desc limit 0,1");
            if (cr != null) {
                while (cr.moveToNext()) {
                    int count = cr.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        ToggleLog.d("calllog", cr.getColumnName(i) + "=" + cr.getString(i));
                    }
                    ToggleLog.d("calllog", "=====================================================");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
    }
}
