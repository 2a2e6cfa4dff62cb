/*
 * Adapter for the SearchActivityNew$8 join point; it casts the target and runs its click body with
 * objects[0] as the View.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$8$Invoke6313c979d26ddbc161975fac3a5ebf42 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew$8) obj).onClick$$58de6430ecfd875662b4ec6beb9dc61b$$AndroidAOP((View) objects[0]);
    return null;
  }
}
