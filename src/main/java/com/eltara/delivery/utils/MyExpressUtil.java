/*
 * Static helpers that turn logistics statuses into icons, colors and display titles, and measure
 * how old a tracking timestamp is. A status can arrive as a numeric server code, an English code
 * or a Chinese label. convertBillStatus turns an English code into the number. The int title
 * overload turns a number into the Transtatus label, then into a display title through the String
 * overload. The time helpers count whole hours since a "yyyy-MM-dd HH:mm:ss" timestamp.
 */
package com.eltara.delivery.utils;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

import static com.eltara.delivery.model.Transtatus.*;

public class MyExpressUtil {

    public static final String BACKSPACE = "  ";

    /****获取投递状态对应Drawable 资源*/
    public static int getDrawableResByState(String state) {
        // Null, empty or any label not listed below gets the in-transit icon.
        if (TextUtils.isEmpty(state)) return R.drawable.icon_map_status_onway;
        switch (state) {
            case "揽收":
                return R.drawable.icon_map_status_got;
            case "派送":
            case "派送中":
                return R.drawable.icon_map_status_delivery;
            case "签收":
                return R.drawable.icon_map_status_finish;
        }
        return R.drawable.icon_map_status_onway;
    }


    /**
     * Works from the numeric server code. 3 (signed) is green. 2, 4, 6, 13 and 14 (exception,
     * returned-signed, returned, customs exception, refused) are red. Every other code is blue.
     * The resource id is resolved to a color int through the application context.
     */
    public static int getStateColorByState(int state) {
        int color;
        switch (state) {
            case 3:
                color = R.color.green_08B900;
                break;
            case 2:
            case 4:
            case 6:
            case 13:
            case 14:
                color = R.color.red_ff0000;
                break;
            default:
                color = R.color.blue_kuaidi100;
        }
        return ContextCompat.getColor(CourierApplication.get(),color);
    }


    /****根据状态获取状态颜色*/
    public static long getStateColorByState(String state) {
        // Null is replaced by "" first, because a switch on a null String throws
        // NullPointerException. Only "签收" gets the first literal; every other label gets the
        // second.
        if (TextUtils.isEmpty(state)) state = "";
        switch (state) {
            case "签收":
                return 0xFF00C85BL;
        }
        return 0xFF333333L;
    }


    /**
     * Each code first becomes its Transtatus label and then goes through the String overload, for
     * example 5 → "派件" → "派件中". 102 has no enum entry and passes "待揽收" directly. Codes with no
     * case, such as 8 or 9, fall back to in-transit and end as "在途中".
     */
    public static String getStateTitleByState(int stateInt) {
        String state;
        switch (stateInt) {
            case 0:
                state = TRANS.getContent();
                break;
            case 1:
                state = GOT.getContent();
                break;
            case 2:
                state = EXCEPTION.getContent();
                break;
            case 3:
                state = SIGNED.getContent();
                break;
            case 4:
                state = RETSIGNED.getContent();
                break;
            case 5:
                state = SENDING.getContent();
                break;
            case 6:
                state = RET.getContent();
                break;
            case 7:
                state = TOTHIRD.getContent();
                break;
            case 10:
                state = DQG.getContent();
                break;
            case 11:
                state = QGZ.getContent();
                break;
            case 12:
                state = YQG.getContent();
                break;
            case 13:
                state = QGYC.getContent();
                break;
            case 14:
                state = JQ.getContent();
                break;
            case 102:
                state = "待揽收";
                break;
            default:
                state = TRANS.getContent();
        }
        return getStateTitleByState(state);
    }

    /****获取投递状态对应中文*/
    public static String getStateTitleByState(String state) {
        // Null or empty gives "". Labels not listed are returned unchanged, for example "揽收"
        // becomes "已揽件" while "派送" comes back as "派送".
        if (TextUtils.isEmpty(state)) return "";
        switch (state) {
            case "揽收":
                state = "已揽件";
                break;
            case "在途":
                state = "在途中";
                break;
            case "派件":
                state = "派件中";
                break;
            case "疑难":
                state = "疑难件";
                break;
            case "签收":
                state = "已签收";
                break;
            case "退签":
                state = "已退签";
                break;
            case "转投":
                state = "转投中";
                break;
            case "退回件":
                state = "退回件";
                break;
            case "清关中":
                state = "清关中";
                break;
            case "已清关":
                state = "已清关";
                break;
            case "清关异常":
                state = "清关异常";
                break;
            case "待清关":
                state = "待清关";
                break;
            case "拒签":
                state = "已拒签";
                break;
            case "待揽收":
                state = "待揽收";
                break;
        }
        return state;
    }

    /**
     * 超过多少小时
     *
     */
    public static int overHours(String ftime) {
        try {
            // A new formatter is built on each call and parses in the device's default time zone.
            // Integer division truncates: parsed 10:00 and now 12:59 gives 2. Text that will not
            // parse is logged and returns 0, the same as a timestamp under an hour old, and a
            // future time gives zero or less.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(ftime);
            long hours = (System.currentTimeMillis() - date.getTime()) / (60 * 60 * 1000);
            return (int) hours;
        } catch (ParseException e) {
            Timber.e("时间格式无效");
        }
        return 0;
    }

    /**
     * 是否超过48小时
     *
     */
    public static boolean isOver48Hours(String ftime) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(ftime);
            long hours = (System.currentTimeMillis() - date.getTime()) / (60 * 60 * 1000);
            // The test is strictly greater than 48 after truncation, so 48 hours 59 minutes still
            // returns false and 49 hours returns true. A parse failure also returns false.
            if (hours > 48) {
                return true;
            }
        } catch (ParseException e) {
            Timber.e("时间格式无效");
        }
        return false;
    }

    /**
     * 转换为服务器保存的代号
     */
    public static int convertBillStatus(String qetstate) {
        // The match ignores case, so "signed" gives 3. A null or unknown code matches nothing and
        // returns 0, the same value as TRANS.
        if (TRANS.getTranstatus().equalsIgnoreCase(qetstate)) {
            return TRANS.getStatus();
        }else if (GOT.getTranstatus().equalsIgnoreCase(qetstate)) {
            return GOT.getStatus();
        }else if (EXCEPTION.getTranstatus().equalsIgnoreCase(qetstate)) {
            return EXCEPTION.getStatus();
        }else if (SIGNED.getTranstatus().equalsIgnoreCase(qetstate)) {
            return SIGNED.getStatus();
        }else if (RETSIGNED.getTranstatus().equalsIgnoreCase(qetstate)) {
            return RETSIGNED.getStatus();
        }else if (SENDING.getTranstatus().equalsIgnoreCase(qetstate)) {
            return SENDING.getStatus();
        }else if (RET.getTranstatus().equalsIgnoreCase(qetstate)) {
            return RET.getStatus();
        }else if (TOTHIRD.getTranstatus().equalsIgnoreCase(qetstate)) {
            return TOTHIRD.getStatus();
        }else if (DQG.getTranstatus().equalsIgnoreCase(qetstate)) {
            return DQG.getStatus();
        }else if (QGZ.getTranstatus().equalsIgnoreCase(qetstate)) {
            return QGZ.getStatus();
        }else if (YQG.getTranstatus().equalsIgnoreCase(qetstate)) {
            return YQG.getStatus();
        }else if (QGYC.getTranstatus().equalsIgnoreCase(qetstate)) {
            return QGYC.getStatus();
        }else if (JQ.getTranstatus().equalsIgnoreCase(qetstate)) {
            return JQ.getStatus();
        }
        return 0;
    }
}
