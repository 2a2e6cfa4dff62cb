package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanMenu$1$Invoke02565c4ffb1c72440e2a87fbfef33337 implements InvokeMethod {

    /**
     * Calls the handler on ScanMenu$1 with args[0] as the View and always returns null.
     */
    @Override
    public Object invoke(Object _this , Object[] args){
        ((ScanMenu$1)_this).onClick$$1506995f30b0de4870d65c0e5c7b9305$$AndroidAOP((View) args[0]);
        return null;
    }

}
