/*
 * Picks which order screen to open after a resume. It reads a stored flag, resets the
 * NEED_RESUME_DATA preference and signals the callback's start and completion. It then starts
 * either OrderDetailActivity in mode 2 or WaitGotActivity for the given action, with request code
 * 1.
 */
package com.eltara.util;

import android.app.Activity;
import android.content.Intent;

import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.order.view.OrderDetailActivity;
import com.eltara.courier.order.view.WaitGotActivity;

public class ResumeDataUtil {
    /**
     * 恢复数据后打开订单详情页
     *
     * @param activity
     * @param action
     * @param callBack
     */
    public static void resumeData(final Activity activity, String action, final ResumeCallBack callBack) {
        callBack.resumeStart();
        // The flag read here, NEED_RESUME_HAS_TRANS_INFO, defaults to false and is a different key
        // from the one written on the next line, so this method does not reset it.
        boolean needResume = SharedPrefsUtil.getValue(activity, "NEED_RESUME_HAS_TRANS_INFO", false);
        SharedPrefsUtil.putValue(activity, "NEED_RESUME_DATA", false);
        // resumeStart and resumeComplete both run before the activity is started, with only the
        // preference work between them.
        callBack.resumeComplete();
        Intent intent;
        if (needResume) {
            intent = OrderDetailActivity.Companion.newIntent(activity, action, 2);
        } else {
            intent = WaitGotActivity.Companion.newIntent(activity, action);
        }
        // The action is also passed as the "expid" extra, and the result returns to the caller's
        // onActivityResult with request code 1.
        intent.putExtra("expid", action);
        activity.startActivityForResult(intent, 1);
    }

    public interface ResumeCallBack {
        void resumeStart();

        void resumeComplete();

        void resumeFail(String errorMsg);
    }
}
