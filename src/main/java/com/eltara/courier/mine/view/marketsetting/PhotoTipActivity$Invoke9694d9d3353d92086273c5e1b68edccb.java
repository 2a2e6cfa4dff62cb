/*
 * Adapter for PhotoTipActivity's onClick join point: casts the target, hands args[0] as a View to
 * the real click handler, and returns null.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PhotoTipActivity$Invoke9694d9d3353d92086273c5e1b68edccb implements InvokeMethod {
    public Object invoke(Object object, Object[] args) {
        ((PhotoTipActivity)object).onClick$$2d95ce2012ef0f6d4cb923e1b0d17d79$$AndroidAOP((View)args[0]);
        return null;
    }

}
