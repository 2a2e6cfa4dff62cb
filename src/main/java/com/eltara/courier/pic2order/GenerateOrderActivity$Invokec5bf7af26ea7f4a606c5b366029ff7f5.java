/*
 * Bridges the onResume join point to the activity method that holds the super.onResume() call,
 * ignoring args and returning null.
 */
package com.eltara.courier.pic2order;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GenerateOrderActivity$Invokec5bf7af26ea7f4a606c5b366029ff7f5 implements InvokeMethod{

@Override
public Object invoke(Object obj, Object[] args) {
    (( GenerateOrderActivity )obj).onResume$$33bc76a190e9c84a5a21d3247ca50b79$$AndroidAOP();
    return null;
    }
}
