/*
 * Lets the onResume join point run the real resume body on the EmployeeListPage passed as
 * objectThis; it reads no arguments and returns null.
 */
package com.eltara.courier.mine.view.employee;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EmployeeListPage$Invoke6c8591c08142b07bca9a3a3375b9dec1 implements InvokeMethod {
    @Override
    public Object invoke(Object objectThis,Object[] args) {
        ((com.eltara.courier.mine.view.employee.EmployeeListPage)objectThis).onResume$$d4a106578dce0e8235aff9b673fc5bc7$$AndroidAOP();
        return null;
    }
}
