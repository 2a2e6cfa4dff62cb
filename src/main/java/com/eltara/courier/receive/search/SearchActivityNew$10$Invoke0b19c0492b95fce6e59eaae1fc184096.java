/*
 * Adapter that lets an AndroidAOP join point run the click body of SearchActivityNew$10, casting
 * objects[0] to the View argument.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$10$Invoke0b19c0492b95fce6e59eaae1fc184096 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew$10) obj).onClick$$911ff989301c09f1436ff0d33d52c0a1$$AndroidAOP((View) objects[0]);
    return null;
  }
}
