/*
 * Lets a join point call the adapter's add-row click body, casting thiz to GetWayAdapter and
 * args[0] to View, and returns null for the void body.
 */
package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetCashGetWayMenu$GetWayAdapter$Invoke956889c0a52d9c54dfc5b87617af3404 implements InvokeMethod {

    @Override
    public Object invoke(Object thiz, Object[] args) {
        ((GetCashGetWayMenu.GetWayAdapter)thiz)._lambda$onBindViewHolder$1$$9c03121db49528c9ab9ebe01a3b051c0$$AndroidAOP((View)args[0]);
        return null;
    }
}
