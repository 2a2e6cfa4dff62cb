package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the add row's click body with objs[0], the clicked View. It returns null because the body
 * is void.
 */
public class MonthPriceListPage$MonthPriceAdapter$1$Invoke598c4ef594989b225cd4973ca9a688f6 implements InvokeMethod {

  @Override
  public Object invoke(Object obj, Object[] objs) {
    ((MonthPriceListPage$MonthPriceAdapter$1)obj).onClick$$1f3f9fb3c88690d5e19c43917e27b79e$$AndroidAOP((View)objs[0]);
    return null;
  }
}
