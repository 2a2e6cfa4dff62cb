/*
 * Lets the join point call MediaCloseClickListener's body with args[0] as the view, and returns
 * null because the body is void.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MediaCloseClickListenerInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MediaCloseClickListener) target).onClick$$fc6d31d30fdb2ea48e327397f0503122$$AndroidAOP((View) args[0]);
        return null;
    }
}
