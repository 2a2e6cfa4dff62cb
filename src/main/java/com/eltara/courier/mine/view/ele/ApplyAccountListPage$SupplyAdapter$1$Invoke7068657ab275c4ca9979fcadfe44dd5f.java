package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Called by the row button's join point. args[0] is the clicked View, which is passed on to the
 * real click body.
 */
public class ApplyAccountListPage$SupplyAdapter$1$Invoke7068657ab275c4ca9979fcadfe44dd5f implements InvokeMethod {

  @Override
  public Object invoke(Object t, Object[] args) {
    ((ApplyAccountListPage$SupplyAdapter$1) t).onClick$$2350994055ce74b70e8615834b741927$$AndroidAOP((View) args[0]);
    return null;
  }
}
