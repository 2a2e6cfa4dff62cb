package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PhoneCallGuideDialog$4$Invokea30bc38c5749c4e6cd614b0c14fab531 implements InvokeMethod {
    public PhoneCallGuideDialog$4$Invokea30bc38c5749c4e6cd614b0c14fab531() {
    }

    /**
     * Runs the cancel button's body. args[0] must be the clicked View, and null is returned for
     * void.
     */
    @Override
    public Object invoke(Object objectThis, Object[] args) {
        ((PhoneCallGuideDialog$4) objectThis).onClick$$112f485a107c3313eaf6c00bdd71d161$$AndroidAOP((View) args[0]);
        return null;
    }
}
