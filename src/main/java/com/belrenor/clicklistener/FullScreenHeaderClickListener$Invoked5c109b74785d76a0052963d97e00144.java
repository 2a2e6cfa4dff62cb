/*
 * Runs the click body for the AndroidAOP join point. It casts the target to
 * FullScreenHeaderClickListener, passes args[0] as the View and returns null.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FullScreenHeaderClickListener$Invoked5c109b74785d76a0052963d97e00144 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((FullScreenHeaderClickListener) o).onClick$$8025a3ded051874c4479b7474ae92362$$AndroidAOP((View) args[0]);
        return null;
    }
}
