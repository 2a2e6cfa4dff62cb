package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards a row click join point to the listener's body; parameters[0] is the clicked view.
 */
public class PriceTableListActivity$PriceTableAdapter$1$Invoke8b845b20a51a281610259f36208a5b76 implements InvokeMethod {
    @Override
    public Object invoke(Object thisObject, Object[] parameters) {
        ((PriceTableListActivity$PriceTableAdapter$1) thisObject).onClick$$51ec9ed0c1269c835971241a5465f170$$AndroidAOP((View) parameters[0]);
        return null;
    }
}
