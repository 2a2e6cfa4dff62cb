/*
 * Called by the confirm-click join point: it casts the target, passes objects[0] as the
 * RadioButton and objects[1] as the View to the confirm handler, and returns null.
 */
package com.eltara.courier.market;

import android.view.View;
import android.widget.RadioButton;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ValueAddedServiceFragment$Invokedf83ec97eab355f4a7a96a32ef055c78 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] objects) {
        ((ValueAddedServiceFragment) o)._lambda$onCreateView$0$$0ed42bcf8574a8f0267581a5fe3fd8c8$$AndroidAOP((RadioButton) objects[0], (View) objects[1]);
        return null;
    }
}
