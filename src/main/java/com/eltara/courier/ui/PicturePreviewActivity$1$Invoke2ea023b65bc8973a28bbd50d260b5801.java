package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.Method;

public class PicturePreviewActivity$1$Invoke2ea023b65bc8973a28bbd50d260b5801 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        // The listener is an anonymous class, which source cannot name: its body is looked up on
        // the runtime class.
        try {
            Method body = obj.getClass().getDeclaredMethod("onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOP", View.class);
            body.setAccessible(true);
            body.invoke(obj, objArr[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The wrapped method is void, so the join point always gets null back.
        return null;
    }
}
