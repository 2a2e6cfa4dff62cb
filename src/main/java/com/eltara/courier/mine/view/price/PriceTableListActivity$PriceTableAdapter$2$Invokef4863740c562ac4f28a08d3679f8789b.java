package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards a switch click join point to the listener's body; parameters[0] is the clicked switch.
 */
public class PriceTableListActivity$PriceTableAdapter$2$Invokef4863740c562ac4f28a08d3679f8789b implements InvokeMethod {
    @Override
    public Object invoke(Object thisObject, Object[] parameters) {
        ((PriceTableListActivity$PriceTableAdapter$2) thisObject).onClick$$3596d34871316e421cb6043fb5549b11$$AndroidAOP((View) parameters[0]);
        return null;
    }
}
