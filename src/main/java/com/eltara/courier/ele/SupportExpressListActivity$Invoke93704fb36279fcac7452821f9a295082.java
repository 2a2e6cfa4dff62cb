/*
 * Implements InvokeMethod by casting __this to SupportExpressListActivity and args[0] to View,
 * then calling _lambda$onCreate$0$$3f7de0495b042857ba89b194ad365d04$$AndroidAOP; it always returns
 * null.
 */
package com.eltara.courier.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SupportExpressListActivity$Invoke93704fb36279fcac7452821f9a295082 implements InvokeMethod {
  @Override
  public Object invoke(Object __this, Object[] args) {
    ((SupportExpressListActivity)__this)._lambda$onCreate$0$$3f7de0495b042857ba89b194ad365d04$$AndroidAOP((View)args[0]);
    return null;
  }
}
