/*
 * Callback for the onResume join point: casts its target to MarketMainActivity and calls the
 * method holding super.onResume(), returning null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MarketMainActivity$Invoke148de18b8583e421eb6c9532ec179b55 implements InvokeMethod {
  @Override
  public Object invoke(Object activity, Object[] args) {
    ((MarketMainActivity)activity).onResume$$ee34c15a4b005d5fdce50992e9687462$$AndroidAOP();
    return null;
  }
}
