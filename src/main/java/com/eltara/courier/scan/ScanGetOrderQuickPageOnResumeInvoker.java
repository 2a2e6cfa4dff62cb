/*
 * Lets the onResume join point run ScanGetOrderQuickPage's resume body: it casts the target
 * object, calls that method, ignores args and returns null.
 */
package com.eltara.courier.scan;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanGetOrderQuickPageOnResumeInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object centerClass, Object[] args) {
        ScanGetOrderQuickPage scanGetOrderQuickPage=(ScanGetOrderQuickPage)centerClass;
        scanGetOrderQuickPage.onResume$$c5277dda001602f068b773dcd73338af$$AndroidAOP();
        return null;
    }
}
