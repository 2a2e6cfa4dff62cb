/*
 * Adapts the shared invoke callback to ListSettingTipPopup, so a join point holding only an Object
 * and an argument array can run the popup's click handler.
 */
package com.eltara.courier.receive.order;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ListSettingTipPopup$Invoke4332f9036fead11d872c3d37afd85e74 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((ListSettingTipPopup) obj)._lambda$initUi$0$$fd8493efcd77c8cf96f53a85021e3d26$$AndroidAOP((View) args[0]);
        return null;
    }
}
