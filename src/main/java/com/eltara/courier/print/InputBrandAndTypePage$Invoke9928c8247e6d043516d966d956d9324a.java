/*
 * Implements AndroidAOP's InvokeMethod so the onResume join point can run the page's suffixed
 * onResume method on the given instance, returning null.
 */
package com.eltara.courier.print;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InputBrandAndTypePage$Invoke9928c8247e6d043516d966d956d9324a implements InvokeMethod{
  @Override
  public Object invoke(Object arg, Object[] args) {
    ((InputBrandAndTypePage)arg).onResume$$cb14f60080aef9982ad6476c9d2d74b9$$AndroidAOP();
    return null;
  }
}
