/*
 * Connects the onResume join point to the fragment: it ignores args, runs the fragment's
 * onResume$$…$$AndroidAOP body and returns null.
 */
package com.eltara.courier.mainlist;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class HasExpressNumberFragment$Invokedbf7eaaf1e4d5ff70b4757a65b5a8ad5 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((HasExpressNumberFragment)_this).onResume$$b799b1a3bb4273c8b81e109ba9601599$$AndroidAOP();
    return null;
  }
}
