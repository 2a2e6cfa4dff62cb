/*
 * Adapter that the onResume join point calls: it casts the target to the page and runs the page's
 * real resume body with no arguments, returning null.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyBindBankCardListPage$Invoke5872ec7aed27876de943270cafe2482e implements InvokeMethod {
  public Object invoke(Object invokeObject, Object[] args) {
    ((MyBindBankCardListPage)invokeObject).onResume$$0d35982853f0a7055f77ca69ab6628f6$$AndroidAOP();
    return null;
  }
}
