/*
 * Lets the activity's click join point run its click body: casts the target and its first argument
 * to View, calls the body, and returns null.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceTableListActivity$Invoke4bc7f29f621e33b8872dec770efb552e implements InvokeMethod {
    @Override
    public Object invoke(Object thisObject, Object[] parameters) {
        ((PriceTableListActivity) thisObject).onClick$$c1a768cfce6224252a38d834c8e79de0$$AndroidAOP((View) parameters[0]);
        return null;
    }
}
