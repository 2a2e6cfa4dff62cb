/*
 * Bridges the join point back to ChopOnceCloseListener: it casts the target and the first
 * argument, then calls the body method and returns null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChopOnceCloseListener$Invoke2a9b8662340d17c45c645659cfe98679
implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] objectArray) {
        ChopOnceCloseListener chopOnceCloseListener = (ChopOnceCloseListener)object;
        chopOnceCloseListener.onClick$$dd8403ec114d236414a84bff9056d987$$AndroidAOP((View)objectArray[0]);
        return null;
    }
}
