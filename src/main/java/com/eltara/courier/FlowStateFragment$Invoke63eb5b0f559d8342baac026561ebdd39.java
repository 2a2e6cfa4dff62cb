/*
 * Bridges the open-warning click join point to the fragment's click body, casting the first
 * argument back to the clicked View.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FlowStateFragment$Invoke63eb5b0f559d8342baac026561ebdd39 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((FlowStateFragment) obj)._lambda$initListener$1$$d3b998921446976c7bccaf3460a04309$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
