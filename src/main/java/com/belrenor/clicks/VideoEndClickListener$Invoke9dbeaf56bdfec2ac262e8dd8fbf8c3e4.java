/*
 * Bridges the join point to the video end body: invoke casts the target to VideoEndClickListener
 * and the first argument to View, calls the body, and returns null.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class VideoEndClickListener$Invoke9dbeaf56bdfec2ac262e8dd8fbf8c3e4 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((VideoEndClickListener) obj).onClick$$0b53d2732bc682a00996deb09c0d9b01$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
