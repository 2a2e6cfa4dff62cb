/*
 * Lets the join point run PlayerCloseClickListener's body, casting the target and args[0], and
 * returns null because that body is void.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlayerCloseClickListenerInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PlayerCloseClickListener) target).onClick$$2eaa50e99057d19d9d588008e8a31325$$AndroidAOP((View) args[0]);
        return null;
    }
}
