/*
 * Bridges a join point's generic call to InputMobilePhoneDialog: it casts the target, passes
 * args[0] as a View to its AndroidAOP-suffixed click method, and returns null.
 */
package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InputMobilePhoneDialog$Invokeadfba9732442d8ae3784377612a52130 implements InvokeMethod{
    public Object invoke(Object _this, Object[] args) {
        InputMobilePhoneDialog dialog = (InputMobilePhoneDialog) _this;
         dialog.onClick$$02472f5a2014ad169d3214d3d202ec5f$$AndroidAOP((View)args[0]);
        return null;
    }
}
