/*
 * Adapter for an AndroidAOP join point that calls PayedOrderDetailFragmentNew$13's
 * onClick$$fc7bf8122ea87bb306d241502e71c0c9$$AndroidAOP with args[0] cast to View, and always
 * returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$13$Invoke168528136caf453ceac5c131ad0d4bf9 implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew$13)$this).onClick$$fc7bf8122ea87bb306d241502e71c0c9$$AndroidAOP(  (View)args[0]);
    return null;
  }
}
