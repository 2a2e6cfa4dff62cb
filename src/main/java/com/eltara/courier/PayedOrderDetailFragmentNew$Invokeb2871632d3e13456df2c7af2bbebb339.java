/*
 * Adapter for an AndroidAOP join point that calls the fragment's
 * onClick$$28ea3cc1be962e176526d90fe23ec22a$$AndroidAOP with args[0] cast to View, returning null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$Invokeb2871632d3e13456df2c7af2bbebb339 implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew)$this).onClick$$28ea3cc1be962e176526d90fe23ec22a$$AndroidAOP(  (View)args[0]);
    return null;
  }
}
