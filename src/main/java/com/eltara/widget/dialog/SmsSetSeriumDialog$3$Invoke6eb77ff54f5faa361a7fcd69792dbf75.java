package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SmsSetSeriumDialog$3$Invoke6eb77ff54f5faa361a7fcd69792dbf75 implements InvokeMethod {
    @Override
    public Object invoke(Object obj,Object[] args) {
        SmsSetSeriumDialog$3 social_aop_instance = (SmsSetSeriumDialog$3)obj;
        // Runs the close icon's click body; SmsSetSeriumDialog$3 is the third anonymous listener,
        // args[0] its View.
        social_aop_instance.onClick$$54b673bace645f0e75caba055b0077c6$$AndroidAOP((View)args[0]);
        return null;
    }
}
