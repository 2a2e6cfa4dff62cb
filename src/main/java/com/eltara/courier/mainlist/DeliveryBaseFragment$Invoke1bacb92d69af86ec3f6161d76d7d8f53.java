/*
 * Bridges the AndroidAOP join point to DeliveryBaseFragment: invoke casts the target to the
 * fragment and the first argument to View, runs the select-all click body and returns null because
 * that body is void.
 */
package com.eltara.courier.mainlist;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DeliveryBaseFragment$Invoke1bacb92d69af86ec3f6161d76d7d8f53 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((DeliveryBaseFragment) obj)._lambda$initListener$9$$fe5e40de25368c45c30ce0fa4024d687$$AndroidAOP((View) args[0]);
        return null;
    }
}
