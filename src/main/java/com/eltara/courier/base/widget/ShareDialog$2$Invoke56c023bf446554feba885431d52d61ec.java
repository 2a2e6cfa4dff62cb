package com.eltara.courier.base.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 该方法为代理方法
 */
public class ShareDialog$2$Invoke56c023bf446554feba885431d52d61ec implements InvokeMethod {
    /**
     * Casts obj back to the dialog's click listener and runs its $$AndroidAOP onClick body;
     * args[0] must be the clicked View.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        com.eltara.courier.base.widget.ShareDialog$2 obj1 = (com.eltara.courier.base.widget.ShareDialog$2) obj;
        obj1.onClick$$f0fb6b1ebfc644e7fdf23c9d8cb49236$$AndroidAOP(
                ((View) args[0])
        );
        // onClick is void, so null is returned.
        return null;
    }
}
