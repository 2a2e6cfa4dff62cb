package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanMenu$4$Invokec7eb1fd29000005e1b394c65970b7ee9 implements InvokeMethod {

    /**
     * Calls the handler on ScanMenu$4 with args[0] as the View and always returns null.
     */
    @Override
    public Object invoke(Object _this , Object[] args){
        ((ScanMenu$4)_this).onClick$$ab26ab424dca97fcfb28b8d7b4ff81aa$$AndroidAOP((View) args[0]);
        return null;
    }

}
