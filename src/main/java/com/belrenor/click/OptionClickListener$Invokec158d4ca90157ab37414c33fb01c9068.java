/*
 * Adapter that the join point calls to reach OptionClickListener's real click body: it casts the
 * target and first argument, calls that method and returns null.
 */
package com.belrenor.click;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class OptionClickListener$Invokec158d4ca90157ab37414c33fb01c9068 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((OptionClickListener) obj).onClick$$a9d1aa0e417c91e3f536e167a88cef3c$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
