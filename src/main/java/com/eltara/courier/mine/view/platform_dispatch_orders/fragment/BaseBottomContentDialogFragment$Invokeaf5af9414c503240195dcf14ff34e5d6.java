/*
 * Implements the AndroidAOP InvokeMethod used by BaseBottomContentDialogFragment's join point:
 * invoke runs the fragment's real click body.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseBottomContentDialogFragment$Invokeaf5af9414c503240195dcf14ff34e5d6 implements InvokeMethod {
    /**
     * Casts the target to the fragment and the first argument to View; it returns null because the
     * method is void.
     */
    @Override
    public Object invoke(Object o, Object[] args) {
        ((BaseBottomContentDialogFragment) o).onClick$$e9d174d42b41f9742e3b59c4cf890414$$AndroidAOP((View) args[0]);
        return null;
    }

}
