package com.eltara.courier.mine.view.send_together;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Invocation target for the click join point. params[0] must be the clicked View.
 */
public class InputOffCountDialog$Invokeedd894c2cd916c8817651e731af03a69 implements InvokeMethod {
    public InputOffCountDialog$Invokeedd894c2cd916c8817651e731af03a69() {
    }

    @Override
    public Object invoke(Object _this, Object[] params) {
        ((InputOffCountDialog)_this).onClick$$04855b92e8de48f2931d41f3a746adb1$$AndroidAOP((View)params[0]);
        return null;
    }
}
