/*
 * Bridges the join point back to ChopOnceResetListener by casting the target and the View argument
 * and calling the body method. It returns null for the void result.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChopOnceResetListener$Invoke73eda3f3761bed47cd4a179e77a51322
implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] objectArray) {
        ChopOnceResetListener chopOnceResetListener = (ChopOnceResetListener)object;
        chopOnceResetListener.onClick$$dea8c09bcea8c381688329cea5f8e754$$AndroidAOP((View)objectArray[0]);
        return null;
    }
}
