package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * The click join point calls this. args[0] is the clicked View, cast back before the real click
 * handler is called.
 */
public class MonthExpressListPage$MonthExpressAdapter$1$Invoke4282e0fc8062ad6e3eb834eadac0fbdd implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MonthExpressListPage$MonthExpressAdapter$1) target).onClick$$23c640442d8fe0b8e84b281443e8aec5$$AndroidAOP((View) args[0]);
        return null;
    }
}
