/*
 * Lets the AndroidAOP library's InvokeMethod hook call the first anonymous click listener of
 * BlueRectTypeChooseMenu, the close icon's, by casting the target and passing args[0] as the View.
 */
package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BlueRectTypeChooseMenu$1$Invokecf30da147025aa87a7b28ddfceb44f45 implements InvokeMethod {
    public BlueRectTypeChooseMenu$1$Invokecf30da147025aa87a7b28ddfceb44f45() {
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        BlueRectTypeChooseMenu$1 listener = (BlueRectTypeChooseMenu$1)object;
        listener.onClick$$b7bd2b03b377344b15b345e8753cfda8$$AndroidAOP((View)args[0]);
        return null;
    }
}
