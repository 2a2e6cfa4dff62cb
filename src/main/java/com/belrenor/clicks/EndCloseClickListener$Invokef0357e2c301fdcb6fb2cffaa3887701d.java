/*
 * Bridges the join point to the end close body: invoke casts the target to EndCloseClickListener
 * and the first argument to View, calls the body, and returns null.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EndCloseClickListener$Invokef0357e2c301fdcb6fb2cffaa3887701d implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((EndCloseClickListener) obj).onClick$$f1a547023a7779a290389a89e5f0548e$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
