/*
 * Adapter for an AndroidAOP join point that calls PayedOrderDetailFragmentNew$16's
 * onClick$$f21023ea68431404d10f87909c48fb6b$$AndroidAOP with args[0] cast to View, and always
 * returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$16$Invoke0fe17ff7065cc97898d9dbca39d2cfc4 implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew$16)$this).onClick$$f21023ea68431404d10f87909c48fb6b$$AndroidAOP(  (View)args[0]);
    return null;
  }
}
