/*
 * Calls ScreenMuteClickListener's body for the join point with args[0] cast to View, and returns
 * null because the body is void.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScreenMuteClickListenerInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((ScreenMuteClickListener) target).onClick$$696840fdf131e02765dcd840235b6de5$$AndroidAOP((View) args[0]);
        return null;
    }
}
