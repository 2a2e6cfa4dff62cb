/*
 * Runs ScreenClickListener's body for the join point, casting the target and args[0], and returns
 * null because the body is void.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScreenClickListenerInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((ScreenClickListener) target).onClick$$fb0e94445810858c2dc91e47f341bed1$$AndroidAOP((View) args[0]);
        return null;
    }
}
