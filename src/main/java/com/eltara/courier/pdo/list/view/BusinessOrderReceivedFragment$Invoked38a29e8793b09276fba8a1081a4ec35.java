/*
 * Routes an InvokeMethod call to a no-argument handler on the fragment given as _this; _args is
 * not read and null is returned.
 */
package com.eltara.courier.pdo.list.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invoked38a29e8793b09276fba8a1081a4ec35 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    ((BusinessOrderReceivedFragment)_this).onResume$$d4ffbfea48f7107da55801e45573a6e8$$AndroidAOP();
    return null;
  }
}
