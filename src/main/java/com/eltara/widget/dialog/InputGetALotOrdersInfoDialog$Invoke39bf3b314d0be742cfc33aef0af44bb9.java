/*
 * Adapter installed as the half-kilo click's invoke method: it casts the target to the dialog,
 * passes args[0] as the View to lambda 0, and returns null for its void result.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InputGetALotOrdersInfoDialog$Invoke39bf3b314d0be742cfc33aef0af44bb9 implements InvokeMethod {

    @Override
    public Object invoke(Object thisObject, Object[] args) {

        ((InputGetALotOrdersInfoDialog) thisObject)
                ._lambda$initDialog$0$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP((View) args[0]
                );

        return null;
    }
}
