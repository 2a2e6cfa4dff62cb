/*
 * Bridges the click join point to EleOrderTemplateView: it casts the target and args[0] to View,
 * calls onClick$$84830e397668ffbebf69fee22418d3c0$$AndroidAOP, and always returns null.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class EleOrderTemplateView$Invoke2f2a97d45df883a35f7fba965a1d279a implements InvokeMethod {
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((EleOrderTemplateView)joinPoint).onClick$$84830e397668ffbebf69fee22418d3c0$$AndroidAOP(
        
        (View) args[0]
      );

    return null;
  }
}
