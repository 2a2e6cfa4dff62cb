/*
 * Runs the click body for the AndroidAOP join point. It casts the target to
 * RewardExitClickListener, passes args[0] as the View and returns null.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RewardExitClickListener$Invokefd869e05efd085c850c14d513e30e4b2 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((RewardExitClickListener) o).onClick$$81b396d891c6016ed3337edc307bd446$$AndroidAOP((View) args[0]);
        return null;
    }
}
