/*
 * Adapter for an AndroidAOP join point that calls the fragment's
 * onHiddenChanged$$d6ff0114caef5e7c836370d2e34aa166$$AndroidAOP, turning the boxed args[0] into a
 * boolean through Conversions.booleanValue, and always returns null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$Invoke56d0b4227ffbe046b5587c4be480ffe9 implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew)$this).onHiddenChanged$$d6ff0114caef5e7c836370d2e34aa166$$AndroidAOP(  Conversions.booleanValue(args[0]));
    return null;
  }
}
