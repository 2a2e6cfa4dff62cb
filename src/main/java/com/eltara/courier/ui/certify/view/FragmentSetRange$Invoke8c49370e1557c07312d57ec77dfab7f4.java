/*
 * Lets a join point reach FragmentSetRange's visibility-hint body: invoke casts the invoker,
 * unboxes args[0] with Conversions.booleanValue, calls the method that forwards to
 * super.setUserVisibleHint, and returns null.
 */
package com.eltara.courier.ui.certify.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentSetRange$Invoke8c49370e1557c07312d57ec77dfab7f4 implements InvokeMethod {

  @Override
  public Object invoke(Object invoker, Object[] args) {
    FragmentSetRange _this = (FragmentSetRange) invoker;
    _this.setUserVisibleHint$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOP(Conversions.booleanValue(args[0]));
    return null;
  }
}
