package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanMenu$2$Invoke280a1843a66029ec3f9b62b9cabc55c2 implements InvokeMethod {

    /**
     * Calls the handler on ScanMenu$2 with args[0] as the View and always returns null.
     */
    @Override
    public Object invoke(Object _this , Object[] args){
        ((ScanMenu$2)_this).onClick$$167fdc3d63ce64534360cacd1f000e7f$$AndroidAOP((View) args[0]);
        return null;
    }

}
