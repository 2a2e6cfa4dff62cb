/*
 * Adapter for an AndroidAOP join point that calls the fragment's
 * onResume$$60016783f54d0bef247df5e5433c9479$$AndroidAOP, ignoring args, and always returns null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayedOrderDetailFragmentNew$Invokeae4dddafc26a043e390bb0512009d1f9 implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PayedOrderDetailFragmentNew)$this).onResume$$60016783f54d0bef247df5e5433c9479$$AndroidAOP();
    return null;
  }
}
