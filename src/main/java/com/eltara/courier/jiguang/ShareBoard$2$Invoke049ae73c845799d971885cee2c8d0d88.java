package com.eltara.courier.jiguang;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the original click body on the listener, passing the View from the argument array.
 */
public class ShareBoard$2$Invoke049ae73c845799d971885cee2c8d0d88 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((ShareBoard$2) obj).onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
