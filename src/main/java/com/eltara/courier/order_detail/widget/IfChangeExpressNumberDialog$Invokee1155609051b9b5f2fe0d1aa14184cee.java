/*
 * Invoker that the dialog's click join point calls to run the real handler. It casts the target to
 * the dialog and the first argument to View, and returns null for the void method.
 */
package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class IfChangeExpressNumberDialog$Invokee1155609051b9b5f2fe0d1aa14184cee implements InvokeMethod {
    @Override
    public Object invoke(Object __aop_this, Object[] args) {
        ((IfChangeExpressNumberDialog) __aop_this).onClick$$3added47d14fb1f4cfcd248284245b80$$AndroidAOP((View) args[0]);
        return null;
    }
}
