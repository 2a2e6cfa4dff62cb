/*
 * Adapter for the SearchActivityNew$6 join point; it casts the target and runs its click body with
 * objects[0] as the View.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$6$Invoke0bfb8c9f47ee232d70c73142b3dc255b implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew$6) obj).onClick$$ef37493641d67562b78ceaade1b396f0$$AndroidAOP((View) objects[0]);
    return null;
  }
}
