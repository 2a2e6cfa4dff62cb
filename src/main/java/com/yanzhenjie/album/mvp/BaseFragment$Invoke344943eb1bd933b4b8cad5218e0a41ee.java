/*
 * Invoker for BaseFragment's setUserVisibleHint join point: unboxes params[0] with
 * Conversions.booleanValue and passes it to the method calling super.setUserVisibleHint.
 */
package com.yanzhenjie.album.mvp;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseFragment$Invoke344943eb1bd933b4b8cad5218e0a41ee implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] params) {
        ((BaseFragment)obj).setUserVisibleHint$$8ab1628d412f30998517d3c803341fa4$$AndroidAOP(Conversions.booleanValue(params[0]));
        return null;
    }
}
