/*
 * Bridges the join point back to EmptyClickListener by casting the target and View and calling the
 * body method, then returns null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EmptyClickListener$Invoked1f84c8ec65a02d1a45e44746a2277f8
implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] objectArray) {
        EmptyClickListener emptyClickListener = (EmptyClickListener)object;
        emptyClickListener.onClick$$d4e89e0d1a9e072504951801fe63b632$$AndroidAOP((View)objectArray[0]);
        return null;
    }
}
