package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PicturePreviewActivity$1$Invoke2ea023b65bc8973a28bbd50d260b5801 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((PicturePreviewActivity$1) obj).onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOP((View) objArr[0]);
        // The wrapped method is void, so the join point always gets null back.
        return null;
    }
}
