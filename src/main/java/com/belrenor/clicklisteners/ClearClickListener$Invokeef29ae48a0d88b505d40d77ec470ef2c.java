/*
 * Calls the click body of a ClearClickListener for the join point: it casts the target and first
 * argument, and returns null because the body is void.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ClearClickListener$Invokeef29ae48a0d88b505d40d77ec470ef2c implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] objs) {
        ((ClearClickListener)o).onClick$$47105c5ae70544ce153640346eb90a0e$$AndroidAOP(
        (View)objs[0]
        );
        return null;
    }

}
