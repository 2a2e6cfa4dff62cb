/*
 * An InvokeMethod that casts its target to SteelyardGuidePage and runs that page's wrapped
 * onResume body, returning null.
 */
package com.eltara.courier.mine.view.steelyard;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SteelyardGuidePage$Invokeed93bf970d7cb77a968af8de4641a908 implements InvokeMethod {
  public Object invoke(Object obj, Object[] objects) {
    ((SteelyardGuidePage) obj).onResume$$3bbcd1f7ea35b6229025b77b1d87a6d7$$AndroidAOP();
    return null;
  }
}
