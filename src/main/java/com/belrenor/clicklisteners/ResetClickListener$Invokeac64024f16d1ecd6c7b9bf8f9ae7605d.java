/*
 * Calls the click body of a ResetClickListener for the join point: it casts the target and first
 * argument, and returns null because the body is void.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ResetClickListener$Invokeac64024f16d1ecd6c7b9bf8f9ae7605d implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] objs) {
        ((ResetClickListener)o).onClick$$16ddcafc29023abe634d1f4c68ba6623$$AndroidAOP(
        (View)objs[0]
        );
        return null;
    }

}
