/*
 * Runs the click body for the AndroidAOP join point. It casts the target to
 * MraidEndCardClickListener, passes args[0] as the View and returns null.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MraidEndCardClickListener$Invoke67a5f7138d628716d7d6bc621a1a23e0 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((MraidEndCardClickListener) o).onClick$$a48040d643a9dd546ee6d0250eca7c7b$$AndroidAOP((View) args[0]);
        return null;
    }
}
