package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanMenu$3$Invoke1622ae46b6f29e2de0ca21a4057c2972 implements InvokeMethod {

    /**
     * Calls the handler on ScanMenu$3 with args[0] as the View and always returns null.
     */
    @Override
    public Object invoke(Object _this , Object[] args){
        ((ScanMenu$3)_this).onClick$$57327a2290367ab0d45425614c0af577$$AndroidAOP((View) args[0]);
        return null;
    }

}
