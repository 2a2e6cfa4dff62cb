/*
 * Supplies the invoke callback that the onHiddenChanged join point of ShareBoard uses, unboxing
 * the single boolean argument and calling the real body.
 */
package com.eltara.courier.jiguang;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ShareBoard$Invoke225e8668bac09952300cb30fa46875e7 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((ShareBoard) obj).onHiddenChanged$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOP(Conversions.booleanValue(objArr[0]));
        return null;
    }
}
