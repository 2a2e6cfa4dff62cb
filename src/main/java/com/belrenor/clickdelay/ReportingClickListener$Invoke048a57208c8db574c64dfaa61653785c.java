/*
 * Adapts the join point's generic call back to ReportingClickListener by casting the target and
 * the first argument, calling the body method, and returning null.
 */
package com.belrenor.clickdelay;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReportingClickListener$Invoke048a57208c8db574c64dfaa61653785c
implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] objectArray) {
        ReportingClickListener reportingClickListener = (ReportingClickListener)object;
        reportingClickListener.onClick$$dc358ce0a32b230e698c07a9761a4511$$AndroidAOP((View)objectArray[0]);
        return null;
    }
}
