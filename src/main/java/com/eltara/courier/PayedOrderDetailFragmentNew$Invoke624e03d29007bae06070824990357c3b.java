/*
 * Adapter for an AndroidAOP join point that calls the fragment's
 * _lambda$setListener$11$$28ea3cc1be962e176526d90fe23ec22a$$AndroidAOP with args[0] cast to View,
 * and always returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$Invoke624e03d29007bae06070824990357c3b implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew)$this)._lambda$setListener$11$$28ea3cc1be962e176526d90fe23ec22a$$AndroidAOP(  (View)args[0]);
    return null;
  }
}
