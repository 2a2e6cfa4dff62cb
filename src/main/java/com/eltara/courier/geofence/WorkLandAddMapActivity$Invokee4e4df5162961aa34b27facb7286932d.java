/*
 * Lets the activity's onClick join point reach its
 * onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOP body, casting the first argument to View
 * and returning null for the void method.
 */
package com.eltara.courier.geofence;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WorkLandAddMapActivity$Invokee4e4df5162961aa34b27facb7286932d implements InvokeMethod {
  @Override
  public Object invoke(Object __aop_target, Object[] __aop_param) {
     ((WorkLandAddMapActivity)__aop_target).onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOP((View)__aop_param[0]); return null;
  }
}
