/*
 * Adapter installed as the one-kilo click's invoke method: it casts the target to the dialog,
 * passes args[0] as the View to lambda 1, and returns null for its void result.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InputGetALotOrdersInfoDialog$Invokefa3419996a7ef549a5ac3c83bb64c42a implements InvokeMethod {

    @Override
    public Object invoke(Object thisObject, Object[] args) {

        ((InputGetALotOrdersInfoDialog) thisObject)
                ._lambda$initDialog$1$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP((View) args[0]
                );

        return null;
    }
}
