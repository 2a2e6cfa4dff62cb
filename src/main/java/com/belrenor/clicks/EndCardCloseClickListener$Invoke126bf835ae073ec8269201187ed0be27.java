/*
 * Bridges the join point to the end card close body: invoke casts the target to
 * EndCardCloseClickListener and the first argument to View, calls the body, and returns null for
 * the void result.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EndCardCloseClickListener$Invoke126bf835ae073ec8269201187ed0be27 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((EndCardCloseClickListener) obj).onClick$$84abc1d6b5711a888f654db94deb1655$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
