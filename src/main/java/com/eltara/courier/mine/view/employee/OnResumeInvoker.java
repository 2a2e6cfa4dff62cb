/*
 * Lets the onResume join point call the page's super.onResume wrapper on the target object, always
 * returning null.
 */
package com.eltara.courier.mine.view.employee;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class OnResumeInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((AddOrModifyEmployeePage) obj).onResume$$f8fb5777c2efed55b9eb3852c83223d2$$AndroidAOP();
        return null;
    }
}
