package com.eltara.courier.ui.template;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyFragment$1$Invokecd4cc5c1d0b498814483949284e2a12c implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((MyFragment$1) obj).onClick$$3c2b97058ef6df7688a2dbdcf12d77ff$$AndroidAOP((View) objArr[0]);
        // The wrapped click method is void, so null is always returned.
        return null;
    }
}
