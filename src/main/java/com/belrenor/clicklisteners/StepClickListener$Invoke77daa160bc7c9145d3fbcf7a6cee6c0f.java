/*
 * Calls the click body of a StepClickListener for the join point: it casts the target and first
 * argument, and returns null because the body is void.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class StepClickListener$Invoke77daa160bc7c9145d3fbcf7a6cee6c0f implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] objs) {
        ((StepClickListener)o).onClick$$11626f55ea02a3bbc2d45b373d9d80bb$$AndroidAOP(
        (View)objs[0]
        );
        return null;
    }

}
