/*
 * Lets a join point reach FragmentSetRange's hidden-state body: invoke casts the invoker, unboxes
 * args[0] with Conversions.booleanValue, calls
 * onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOP and returns null because that
 * method is void.
 */
package com.eltara.courier.ui.certify.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentSetRange$Invoke139c6d597d11a9a5fdd6697f11395d89 implements InvokeMethod {

  @Override
  public Object invoke(Object invoker, Object[] args) {
    FragmentSetRange _this = (FragmentSetRange) invoker;
    _this.onHiddenChanged$$c1b74d1640ad51af9f1a7598ce626839$$AndroidAOP(Conversions.booleanValue(args[0]));
    return null;
  }
}
