/*
 * Called by the onClick join point to run the fragment's click body. It casts the target to
 * PDOInformationShowFragment and the first argument to View, then returns null because the body is
 * void.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PDOInformationShowFragment$Invoke4c6224bfb32f3d0ee79f7e90c30a8128 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PDOInformationShowFragment) target).onClick$$c03f88489f90edfd578f369e6bce8f55$$AndroidAOP((View) args[0]);
        return null;
    }
}
