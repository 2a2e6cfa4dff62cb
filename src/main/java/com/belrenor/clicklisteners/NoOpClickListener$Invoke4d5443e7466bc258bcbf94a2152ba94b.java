/*
 * Calls the click body of a NoOpClickListener for the join point: it casts the target and first
 * argument, and returns null because the body is void.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NoOpClickListener$Invoke4d5443e7466bc258bcbf94a2152ba94b implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] objs) {
        ((NoOpClickListener)o).onClick$$b27f986140d8b6e5080e38b1f75753b7$$AndroidAOP(
        (View)objs[0]
        );
        return null;
    }

}
