/*
 * Adapts the invoker interface so that a call with a target object runs UnBindIdPage's renamed
 * resume body and returns null.
 */
package com.eltara.courier.mine.view.setting;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnBindIdPage$Invokee6382cda9588a7e72d7018fc445507ab implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] args) {
    ((UnBindIdPage)obj).onResume$$f77279bb34d041355c2d21ccd3f03584$$AndroidAOP();
    return null;
  }
}
