/*
 * Bridges the join point to the close listener's click body: invoke casts the target to
 * CloseClickListener and the first argument to View, calls the body, and returns null because the
 * body is void.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CloseClickListener$Invoked4f1a7565fffa7ce80f90201f77d506a implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((CloseClickListener) obj).onClick$$38781e5ebc0c690a4678a03f56c78641$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
