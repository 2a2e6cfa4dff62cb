package com.eltara.courier.base.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 该方法为代理方法
 */
public class ShareDialog$3$Invokeac30bd71ebbab0738c0c1bb09e0c07b4 implements InvokeMethod {
    /**
     * Casts obj to the click listener and runs its $$AndroidAOP onClick body with args[0] as the
     * clicked View.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        com.eltara.courier.base.widget.ShareDialog$3 obj1 = (com.eltara.courier.base.widget.ShareDialog$3) obj;
        obj1.onClick$$eb1aa64b29bd42235db3c0251dca602f$$AndroidAOP(
                ((View) args[0])
        );
        // The wrapped method is void; null is the only result.
        return null;
    }
}
