/*
 * Lets a list row's onClick join point run the click body of MyClickListener: it casts the target
 * to the listener, passes the first element of the argument array as the View and always returns
 * null.
 */
package com.eltara.courier.ui.range;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SelectLocationActivity$MyClickListener$Invokec0e9ef72290bb277fed5ab65cd267fce implements InvokeMethod {
  public SelectLocationActivity$MyClickListener$Invokec0e9ef72290bb277fed5ab65cd267fce() {
  }

  @Override
  public Object invoke(Object o, Object[] os) {
    ((SelectLocationActivity.MyClickListener)o).onClick$$da5120c2a99b3c6688cc483b057f5802$$AndroidAOP((View)os[0]);
    return null;
  }
}
