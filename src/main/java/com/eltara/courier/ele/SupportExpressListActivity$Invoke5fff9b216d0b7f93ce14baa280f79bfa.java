/*
 * Implements InvokeMethod by casting __this to SupportExpressListActivity and calling
 * onResume$$96ab393058e43e34aa6d1e8d1a71ce3c$$AndroidAOP; args is ignored and the result is always
 * null.
 */
package com.eltara.courier.ele;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SupportExpressListActivity$Invoke5fff9b216d0b7f93ce14baa280f79bfa implements InvokeMethod {
  @Override
  public Object invoke(Object __this, Object[] args) {
    ((SupportExpressListActivity)__this).onResume$$96ab393058e43e34aa6d1e8d1a71ce3c$$AndroidAOP();
    return null;
  }
}
