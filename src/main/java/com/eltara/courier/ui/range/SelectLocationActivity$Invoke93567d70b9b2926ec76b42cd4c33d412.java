/*
 * Lets the activity's onClick join point run its click body: it casts the target to
 * SelectLocationActivity, passes the first element of the argument array as the View and returns
 * null.
 */
package com.eltara.courier.ui.range;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SelectLocationActivity$Invoke93567d70b9b2926ec76b42cd4c33d412 implements InvokeMethod {
  public SelectLocationActivity$Invoke93567d70b9b2926ec76b42cd4c33d412() {
  }

  @Override
  public Object invoke(Object o, Object[] os) {
    ((SelectLocationActivity)o).onClick$$10f115c81f60e0bb3cc053c162b477f4$$AndroidAOP((View)os[0]);
    return null;
  }
}
