/*
 * Bridges the join point to the original click logic by casting the target to DoubleClickListener
 * and the first argument to View; it returns null because the method is void.
 */
package com.eltara.courier.common;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DoubleClickListener$Invoke47968a70dcb811c6bc823140e10bd01e implements InvokeMethod {

    @Override
    public Object invoke(Object joinPoint, Object[] args) {
        ((DoubleClickListener) joinPoint).onClick$$22ba579cc93c6f80e9aacda0725df4be$$AndroidAOP((View) args[0]);
        return null;
    }

}
