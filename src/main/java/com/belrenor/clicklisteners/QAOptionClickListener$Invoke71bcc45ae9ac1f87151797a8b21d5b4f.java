/*
 * Calls the click body of a QAOptionClickListener for the join point: it casts the target and
 * first argument, and returns null because the body is void.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class QAOptionClickListener$Invoke71bcc45ae9ac1f87151797a8b21d5b4f implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] objs) {
        ((QAOptionClickListener)o).onClick$$9078120a04050c1dda156445bd8393b4$$AndroidAOP(
        (View)objs[0]
        );
        return null;
    }

}
