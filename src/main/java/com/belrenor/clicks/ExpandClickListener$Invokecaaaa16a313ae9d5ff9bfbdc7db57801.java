/*
 * Bridges the join point to the expand body: invoke casts the target to ExpandClickListener and
 * the first argument to View, calls the body, and returns null.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExpandClickListener$Invokecaaaa16a313ae9d5ff9bfbdc7db57801 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((ExpandClickListener) obj).onClick$$6e4f9e426933d4a643543a4e28271d7f$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
