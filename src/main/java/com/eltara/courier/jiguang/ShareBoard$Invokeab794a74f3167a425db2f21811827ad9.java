/*
 * Supplies the invoke callback that the onResume join point of ShareBoard uses, calling the real
 * body with no arguments.
 */
package com.eltara.courier.jiguang;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ShareBoard$Invokeab794a74f3167a425db2f21811827ad9 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((ShareBoard) obj).onResume$$b1b42d9670b8f91871d6e1782dd4608a$$AndroidAOP();
        return null;
    }
}
