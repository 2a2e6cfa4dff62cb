/*
 * Adapter for an AndroidAOP join point that calls PayedOrderDetailFragmentNew$19's
 * onClick$$41449316e0e2f2ae133b4cd8cea4643b$$AndroidAOP with args[0] cast to View, and always
 * returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$19$Invokee95e63ea09cbe98e818ad96915b37746 implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew$19)$this).onClick$$41449316e0e2f2ae133b4cd8cea4643b$$AndroidAOP(  (View)args[0]);
    return null;
  }
}
