/*
 * Adapter that the join point calls to reach CloseClickListener's real click body: it casts the
 * target and first argument, calls that method and returns null.
 */
package com.belrenor.click;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CloseClickListener$Invoke5e68ebf35b44f523a3879b14b7ba7ccb implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((CloseClickListener) obj).onClick$$bdd4b0f0a59cdd61872be13afaf07132$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
