package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PhoneCallGuideDialog$2$Invokee0e420902bae6ab0fd86a071d857f4fd implements InvokeMethod {
    public PhoneCallGuideDialog$2$Invokee0e420902bae6ab0fd86a071d857f4fd() {
    }

    /**
     * Runs the get-order button's body. args[0] must be the clicked View, and null is returned for
     * void.
     */
    @Override
    public Object invoke(Object objectThis, Object[] args) {
        ((PhoneCallGuideDialog$2) objectThis).onClick$$0a448e08f0f8c397c2a792094616be17$$AndroidAOP((View) args[0]);
        return null;
    }
}
