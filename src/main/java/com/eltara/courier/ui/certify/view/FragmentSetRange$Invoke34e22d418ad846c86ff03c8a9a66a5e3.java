/*
 * Lets a join point run FragmentSetRange's resume body: invoke casts the invoker and never reads
 * args, which fits onResume executing its join point with a null argument array.
 */
package com.eltara.courier.ui.certify.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentSetRange$Invoke34e22d418ad846c86ff03c8a9a66a5e3 implements InvokeMethod {

  @Override
  public Object invoke(Object invoker, Object[] args) {
    FragmentSetRange _this = (FragmentSetRange) invoker;
    _this.onResume$$0fefb2756927dc34b440fa4b2c4273fa$$AndroidAOP();
    return null;
  }
}
