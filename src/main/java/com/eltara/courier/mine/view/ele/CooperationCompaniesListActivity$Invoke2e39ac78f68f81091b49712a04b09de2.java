/*
 * Lets the activity's click join point run its click body: it casts the target to
 * CooperationCompaniesListActivity and passes args[0] as the View, then returns null.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CooperationCompaniesListActivity$Invoke2e39ac78f68f81091b49712a04b09de2 implements InvokeMethod {
  @Override
  public Object invoke(Object param, Object[] args) {
    ((CooperationCompaniesListActivity)param).onClick$$22f586540c0d609532b3a5523f519798$$AndroidAOP((View)args[0]);
    return null;
  }
}
