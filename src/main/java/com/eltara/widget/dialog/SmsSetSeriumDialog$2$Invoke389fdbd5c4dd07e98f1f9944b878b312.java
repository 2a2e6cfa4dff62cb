package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SmsSetSeriumDialog$2$Invoke389fdbd5c4dd07e98f1f9944b878b312 implements InvokeMethod {
    @Override
    public Object invoke(Object obj,Object[] args) {
        SmsSetSeriumDialog$2 social_aop_instance = (SmsSetSeriumDialog$2)obj;
        // Runs the left button's click body; SmsSetSeriumDialog$2 is the second anonymous
        // listener, args[0] its View.
        social_aop_instance.onClick$$953f4791a8ce895868daf19a9f1b1f1f$$AndroidAOP((View)args[0]);
        return null;
    }
}
