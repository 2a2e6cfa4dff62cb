/*
 * Lets the AndroidAOP library's InvokeMethod hook call the third anonymous click listener of
 * BlueRectTypeChooseMenu, the one on each item cell, passing args[0] as the clicked View and
 * returning null.
 */
package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BlueRectTypeChooseMenu$3$Invoke214328c3e4ccf56bd21eb60859c9ff10 implements InvokeMethod {
    public BlueRectTypeChooseMenu$3$Invoke214328c3e4ccf56bd21eb60859c9ff10() {
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        BlueRectTypeChooseMenu$3 listener = (BlueRectTypeChooseMenu$3)object;
        listener.onClick$$18998e25b9daa873c5a32552548472ed$$AndroidAOP((View)args[0]);
        return null;
    }
}
