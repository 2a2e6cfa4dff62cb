/*
 * Adapts the invoker interface so that a call with a target object runs UnDoSucPage's renamed
 * resume body and returns null.
 */
package com.eltara.courier.mine.view.setting;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnDoSucPage$Invokec24fee35d4c5fae4342d553917228020 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] args) {
    ((UnDoSucPage)obj).onResume$$9d7a0e42e1b1614c1cb9292637e986bf$$AndroidAOP();
    return null;
  }
}
