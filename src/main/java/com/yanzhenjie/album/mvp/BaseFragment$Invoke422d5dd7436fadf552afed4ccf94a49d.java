/*
 * Invoker for BaseFragment's onHiddenChanged join point: unboxes params[0] with
 * Conversions.booleanValue and passes it to the method calling super.onHiddenChanged.
 */
package com.yanzhenjie.album.mvp;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseFragment$Invoke422d5dd7436fadf552afed4ccf94a49d implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] params) {
        ((BaseFragment)obj).onHiddenChanged$$8ab1628d412f30998517d3c803341fa4$$AndroidAOP(Conversions.booleanValue(params[0]));
        return null;
    }
}
