package com.eltara.courier.base.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 该方法为代理方法
 */
public class ShareDialog$4$Invoke561c7ded8a9d2bfeb2fe40dfd4b9ab18 implements InvokeMethod {
    /**
     * Casts obj to the click listener and calls its $$AndroidAOP onClick body; args[0] has to be a
     * View.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        com.eltara.courier.base.widget.ShareDialog$4 obj1 = (com.eltara.courier.base.widget.ShareDialog$4) obj;
        obj1.onClick$$5824463d26093b087f51aa9f3ebfb1d9$$AndroidAOP(
                ((View) args[0])
        );
        // Nothing to return from a void onClick.
        return null;
    }
}
