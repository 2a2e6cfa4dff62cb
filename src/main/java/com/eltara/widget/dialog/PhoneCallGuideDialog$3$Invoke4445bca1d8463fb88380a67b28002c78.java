package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PhoneCallGuideDialog$3$Invoke4445bca1d8463fb88380a67b28002c78 implements InvokeMethod {
    public PhoneCallGuideDialog$3$Invoke4445bca1d8463fb88380a67b28002c78() {
    }

    /**
     * Runs the can-not-connect button's body. args[0] must be the clicked View, and null is
     * returned for void.
     */
    @Override
    public Object invoke(Object objectThis, Object[] args) {
        ((PhoneCallGuideDialog$3) objectThis).onClick$$4d81a394fa0392c7bf37fe3186ce0eff$$AndroidAOP((View) args[0]);
        return null;
    }
}
