/*
 * Lets a join point reach FragmentSetRange's click dispatch: invoke casts the invoker, casts
 * args[0] to View and calls onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOP, returning null
 * for the void method.
 */
package com.eltara.courier.ui.certify.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentSetRange$Invoke5cf01ff72808709aa19f08da26e0c40a implements InvokeMethod {

  @Override
  public Object invoke(Object invoker, Object[] args) {
    FragmentSetRange _this = (FragmentSetRange) invoker;
    _this.onClick$$8ede9b9469368adc2bc445d986697b45$$AndroidAOP((View) args[0]);
    return null;
  }
}
