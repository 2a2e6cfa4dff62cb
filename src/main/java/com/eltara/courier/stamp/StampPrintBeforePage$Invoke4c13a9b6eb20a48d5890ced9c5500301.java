/*
 * Adapts the page's renamed resume method to InvokeMethod: it casts the target to
 * StampPrintBeforePage, ignores args and returns null.
 */
package com.eltara.courier.stamp;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class StampPrintBeforePage$Invoke4c13a9b6eb20a48d5890ced9c5500301 implements InvokeMethod {

    @Override
    public Object invoke(Object target,Object[] args) {
        ((StampPrintBeforePage)target).onResume$$9cb69bf51d478058b24e8cc25f92a899$$AndroidAOP();
    return null;
  }
}
