/*
 * Lets the onResume join point run the activity's onResume body: it casts the target to
 * SelectLocationActivity, calls the body with no arguments and returns null.
 */
package com.eltara.courier.ui.range;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SelectLocationActivity$Invoke059f8d54bd7863f6682c25fded632bd0 implements InvokeMethod {
  public SelectLocationActivity$Invoke059f8d54bd7863f6682c25fded632bd0() {
  }

  @Override
  public Object invoke(Object o, Object[] os) {
    ((SelectLocationActivity)o).onResume$$68b18e7a83fcf64d7ded5800f2c5dd69$$AndroidAOP();
    return null;
  }
}
