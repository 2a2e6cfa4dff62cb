/*
 * Lets the AndroidAOP join point run the page's resume body: invoke casts its target to
 * MonthPriceListPage, calls that method, and returns null.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MonthPriceListPage$Invoke0f587f6d738b56c4d6fc3bc48d33f59f implements InvokeMethod {

  @Override
  public Object invoke(Object obj, Object[] objs) {
    ((MonthPriceListPage)obj).onResume$$48e6a4c0759aaca42d319dabbfd81685$$AndroidAOP();
    return null;
  }
}
