/*
 * Bridges the confirm-click join point to the fragment: casts target to PayByPersonalFragment,
 * passes args[0] as RadioButton and args[1] as View, returns null.
 */
package com.eltara.courier.market;

import android.view.View;
import android.widget.RadioButton;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayByPersonalFragment$Invoke48472d813ac02b0ffb31d2d79a297fb8 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayByPersonalFragment) target)._lambda$initViewAndData$0$$8d29e4d77b6ed4b17eb312a37cf27a1f$$AndroidAOP((RadioButton) args[0], (View) args[1]);
        return null;
    }
}
