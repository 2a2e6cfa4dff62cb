/*
 * Adapter installed as the cancel click's invoke method: it casts the target to the dialog, passes
 * args[0] as the View to lambda 3, and returns null for its void result.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InputGetALotOrdersInfoDialog$Invoke14bbb201dbf8df9c575795246883c857 implements InvokeMethod {

    @Override
    public Object invoke(Object thisObject, Object[] args) {

        ((InputGetALotOrdersInfoDialog) thisObject)
                ._lambda$initDialog$3$$a224f0f36c20903bcb06e8efe3f6a9a8$$AndroidAOP((View) args[0]
                );

        return null;
    }
}
