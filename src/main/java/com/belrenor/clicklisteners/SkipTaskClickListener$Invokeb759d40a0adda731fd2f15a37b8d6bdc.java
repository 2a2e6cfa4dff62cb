/*
 * Calls the click body of a SkipTaskClickListener for the join point: it casts the target and
 * first argument, and returns null because the body is void.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SkipTaskClickListener$Invokeb759d40a0adda731fd2f15a37b8d6bdc implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] objs) {
        ((SkipTaskClickListener)o).onClick$$586bd9730842feee7a420dcb3e094d28$$AndroidAOP(
        (View)objs[0]
        );
        return null;
    }

}
