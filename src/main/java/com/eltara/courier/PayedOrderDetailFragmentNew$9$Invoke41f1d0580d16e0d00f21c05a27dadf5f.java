/*
 * Adapter for an AndroidAOP join point that calls PayedOrderDetailFragmentNew$9's
 * onClick$$73b39ca90a3142d20d699e436ab7ad78$$AndroidAOP with args[0] cast to View, and always
 * returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$9$Invoke41f1d0580d16e0d00f21c05a27dadf5f implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew$9)$this).onClick$$73b39ca90a3142d20d699e436ab7ad78$$AndroidAOP(  (View)args[0]);
    return null;
  }
}
