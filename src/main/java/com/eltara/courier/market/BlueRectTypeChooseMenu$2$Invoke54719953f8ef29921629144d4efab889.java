/*
 * Lets the AndroidAOP library's InvokeMethod hook call the second anonymous click listener of
 * BlueRectTypeChooseMenu, the ensure button's, by casting the target and passing args[0] as the
 * View.
 */
package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BlueRectTypeChooseMenu$2$Invoke54719953f8ef29921629144d4efab889 implements InvokeMethod {
    public BlueRectTypeChooseMenu$2$Invoke54719953f8ef29921629144d4efab889() {
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        BlueRectTypeChooseMenu$2 listener = (BlueRectTypeChooseMenu$2)object;
        listener.onClick$$69bc9852f9c920e7876294d887e2657d$$AndroidAOP((View)args[0]);
        return null;
    }
}
