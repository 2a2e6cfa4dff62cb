package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RobTipDialog$1$Invoke1f13671d56a24391710ceb5c1bf39a7a implements InvokeMethod {
    public RobTipDialog$1$Invoke1f13671d56a24391710ceb5c1bf39a7a() {
    }

    /**
     * Runs the dismiss-only button body. args[0] must be a View, and it always returns null.
     */
    @Override
    public Object invoke(Object objectThis, Object[] args) {
        ((RobTipDialog$1) objectThis).onClick$$c93e57cc844aa74d953ece8578813973$$AndroidAOP((View) args[0]);
        return null;
    }
}
