/*
 * Adapter that the join point calls to reach SwitchClickListener's real click body: it casts the
 * target and first argument, calls that method and returns null.
 */
package com.belrenor.click;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SwitchClickListener$Invokebaa144017a2cea35054439f55af1f278 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((SwitchClickListener) obj).onClick$$6033d44382a97faa574d86a621693889$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
