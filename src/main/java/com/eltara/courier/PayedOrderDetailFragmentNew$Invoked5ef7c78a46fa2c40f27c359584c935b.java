/*
 * Adapter for an AndroidAOP join point that calls the fragment's
 * _lambda$setListener$8$$28ea3cc1be962e176526d90fe23ec22a$$AndroidAOP with args[0] cast to View,
 * and always returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$Invoked5ef7c78a46fa2c40f27c359584c935b implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew)$this)._lambda$setListener$8$$28ea3cc1be962e176526d90fe23ec22a$$AndroidAOP(  (View)args[0]);
    return null;
  }
}
