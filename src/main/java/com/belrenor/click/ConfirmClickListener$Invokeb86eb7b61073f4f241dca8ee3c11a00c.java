/*
 * Adapter that the join point calls to reach ConfirmClickListener's real click body: it casts the
 * target and first argument, calls that method and returns null.
 */
package com.belrenor.click;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmClickListener$Invokeb86eb7b61073f4f241dca8ee3c11a00c implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((ConfirmClickListener) obj).onClick$$df2039a1621375f036f3da2ca02927c2$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
