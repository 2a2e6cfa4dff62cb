/*
 * Adapter for an AndroidAOP join point that calls PayedOrderDetailFragmentNew$7's
 * onClick$$0124ab315ef1b437a27a79313cf67957$$AndroidAOP with args[0] cast to View, and always
 * returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$7$Invokeeb859464ace4ec2b81039fbc66158600 implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew$7)$this).onClick$$0124ab315ef1b437a27a79313cf67957$$AndroidAOP(  (View)args[0]);
    return null;
  }
}
