package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SmsSetSeriumDialog$1$Invokeb0f1be1bcebe8dcd9fd253edd287f366 implements InvokeMethod {
    @Override
    public Object invoke(Object obj,Object[] args) {
        SmsSetSeriumDialog$1 social_aop_instance = (SmsSetSeriumDialog$1)obj;
        // Runs the right button's click body; SmsSetSeriumDialog$1 is the first anonymous
        // listener, args[0] its View.
        social_aop_instance.onClick$$4407d3d63e621ce4988c908ae3ee75e5$$AndroidAOP((View)args[0]);
        return null;
    }
}
