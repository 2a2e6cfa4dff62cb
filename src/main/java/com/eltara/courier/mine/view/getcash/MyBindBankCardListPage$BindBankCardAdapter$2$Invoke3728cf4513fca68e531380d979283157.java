package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyBindBankCardListPage$BindBankCardAdapter$2$Invoke3728cf4513fca68e531380d979283157 implements InvokeMethod {
  /**
   * The join point calls this to run the add-row click body. args[0] is the View.
   */
  public Object invoke(Object invokeObject, Object[] args) {
    ((MyBindBankCardListPage$BindBankCardAdapter$2)invokeObject).onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOP((View)args[0]);
    return null;
  }
}
