/*
 * Lets the activity's onResume join point run the resume body by casting the target and calling
 * onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOP with no arguments; it returns null.
 */
package com.eltara.courier.mine.view.ele;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CooperationCompaniesListActivity$Invokeb7215f9def58c2e4995d9609000db0e4 implements InvokeMethod {
  @Override
  public Object invoke(Object param, Object[] args) {
    ((CooperationCompaniesListActivity)param).onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOP();
    return null;
  }
}
