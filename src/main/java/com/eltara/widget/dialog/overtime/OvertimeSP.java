/*
 * Remembers, for each of two prompts, the local day on which it was last handled, so each check
 * simply asks whether that happened today. Both flags share one private preferences file. A setter
 * must run before its checker can return true, and each flag lapses once the formatted date
 * changes.
 */
package com.eltara.widget.dialog.overtime;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.util.ContextUtils;
import com.eltara.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OvertimeSP {
    private static final String KEY_HAS_SHOW_CANCEL_ALL = "hasShowCancelAllOrder";
    private static OvertimeSP instance;
    private SharedPreferences sp = null;
    private static final String KEY_HANDLE_IT_LATER = "HandleItLater";

    public OvertimeSP() {
        this.sp = ContextUtils.getContext().getSharedPreferences("OvertimeSp", Context.MODE_PRIVATE);
    }

    /**
     * Creates one instance on the first call and hands the same one back on every later call.
     */
    public static OvertimeSP getInstance() {
        if (instance == null) {
            instance = new OvertimeSP();
        }
        return instance;
    }

    /**
     * 今天之前是否已经点击了稍后处理
     */
    public boolean isHandleItLater() {
        // The result is true only when the stored day equals today's string. A missing key gives
        // null, and a value saved yesterday differs from today's, so both give false.
        String lastYmd = sp.getString(KEY_HANDLE_IT_LATER, null);
        String string = getNowyyyyMMdd();
        return string.equals(lastYmd);
    }

    public void setHandleLater() {
        String string = getNowyyyyMMdd();
        // If formatting failed, nothing is stored, so the checker stays false.
        if (StringUtils.isEmpty(string)) {
            return;
        }
        // apply() writes to disk in the background, but the new value is readable from the same
        // preferences object at once.
        sp.edit().putString(KEY_HANDLE_IT_LATER, string).apply();
    }

    // 今天是否已显示过取消全部订单的提示
    public boolean hasShowCancelAllOrder() {
        String lastYmd = sp.getString(KEY_HAS_SHOW_CANCEL_ALL, null);
        String string = getNowyyyyMMdd();
        return string.equals(lastYmd);
    }

    public void setHasShowCancelAllOrder() {
        String string = getNowyyyyMMdd();
        if (StringUtils.isEmpty(string)) {
            return;
        }
        sp.edit().putString(KEY_HAS_SHOW_CANCEL_ALL, string).apply();
    }

    /**
     * Builds a "yyyy-MM-dd" string from the current time in the default time zone. Any exception
     * is swallowed and the initial empty string is returned instead.
     */
    private String getNowyyyyMMdd() {
        String string = "";
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            string = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return string;
    }
}
