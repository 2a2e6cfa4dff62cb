/*
 * Lets the resume join point reach the page's real resume body by casting the target to
 * ScanBindMonthPage and calling the inner method with no arguments, then returning null.
 */
package com.eltara.courier.mine.view.month;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanBindMonthPage$Invokeedc12167c1a56109467be94f2a3b9dda implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] args) {
        ((ScanBindMonthPage) object).onResume$$2cd008c6389ea512d5d6165fe328cab0$$AndroidAOP();
        return null;
    }
}
