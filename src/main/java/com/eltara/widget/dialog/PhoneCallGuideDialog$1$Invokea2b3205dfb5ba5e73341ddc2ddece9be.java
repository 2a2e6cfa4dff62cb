package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PhoneCallGuideDialog$1$Invokea2b3205dfb5ba5e73341ddc2ddece9be implements InvokeMethod {
    public PhoneCallGuideDialog$1$Invokea2b3205dfb5ba5e73341ddc2ddece9be() {
    }

    /**
     * Runs the close button's body. args[0] must be the clicked View, and null is returned for
     * void.
     */
    @Override
    public Object invoke(Object objectThis, Object[] args) {
        ((PhoneCallGuideDialog$1) objectThis).onClick$$09d3e55ebe88f4649fb65aabae7d5e74$$AndroidAOP((View) args[0]);
        return null;
    }
}
