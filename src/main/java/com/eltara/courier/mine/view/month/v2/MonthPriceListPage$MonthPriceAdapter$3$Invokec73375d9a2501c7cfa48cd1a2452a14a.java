package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the use-count click body with objs[0], the clicked View. It returns null because the body
 * is void.
 */
public class MonthPriceListPage$MonthPriceAdapter$3$Invokec73375d9a2501c7cfa48cd1a2452a14a implements InvokeMethod {

  @Override
  public Object invoke(Object obj, Object[] objs) {
    ((MonthPriceListPage$MonthPriceAdapter$3)obj).onClick$$a774a57de18d25b03b5ea6301a34cb9b$$AndroidAOP((View)objs[0]);
    return null;
  }
}
