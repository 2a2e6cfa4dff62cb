/*
 * Adapter for an AndroidAOP join point that calls the fragment's
 * setUserVisibleHint$$d6ff0114caef5e7c836370d2e34aa166$$AndroidAOP, turning the boxed args[0] into
 * a boolean through Conversions.booleanValue, and always returns null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$Invoke26881c23fd580254fb02132c0b38bfb5 implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew)$this).setUserVisibleHint$$d6ff0114caef5e7c836370d2e34aa166$$AndroidAOP(  Conversions.booleanValue(args[0]));
    return null;
  }
}
