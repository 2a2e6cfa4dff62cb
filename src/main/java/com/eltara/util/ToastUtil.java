/*
 * Every overload ends in ToastUtils.showShort; only the resource-id forms need a context, to turn
 * the id into text.
 */
package com.eltara.util;

import android.content.Context;

import com.eltara.courier.base.util.ToastUtils;

/**
 * Short toast of the older screens. The context they pass is not needed: the toast is shown on
 * the application context, so it also works from a finishing page.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void show(Context context, int resId) {
        // Without a passed context, the one from ContextUtils.getContext() resolves the string; if
        // that is null too, nothing is shown.
        Context ctx = context != null ? context : ContextUtils.getContext();
        if (ctx != null) {
            ToastUtils.showShort(ctx.getString(resId));
        }
    }

    public static void show(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void show(int resId) {
        show(null, resId);
    }
}
