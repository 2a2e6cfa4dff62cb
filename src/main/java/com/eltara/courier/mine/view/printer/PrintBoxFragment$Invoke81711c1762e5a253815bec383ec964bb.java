/*
 * Invoker for the fragment's onClick join point: casts the target to PrintBoxFragment, passes
 * args[0] as the View to the renamed click body and returns null.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintBoxFragment$Invoke81711c1762e5a253815bec383ec964bb implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((PrintBoxFragment) obj).onClick$$88ed39e18be841d172a6eab2a5ed413e$$AndroidAOP((View) args[0]);
        return null;
    }
}
