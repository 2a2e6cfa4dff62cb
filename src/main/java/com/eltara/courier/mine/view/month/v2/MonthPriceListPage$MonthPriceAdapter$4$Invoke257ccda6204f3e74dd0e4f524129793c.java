package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the switch click body with objs[0], the clicked View. It returns null because the body is
 * void.
 */
public class MonthPriceListPage$MonthPriceAdapter$4$Invoke257ccda6204f3e74dd0e4f524129793c implements InvokeMethod {

  @Override
  public Object invoke(Object obj, Object[] objs) {
    ((MonthPriceListPage$MonthPriceAdapter$4)obj).onClick$$28fbe6171f884dccd5006b2fbed40eed$$AndroidAOP((View)objs[0]);
    return null;
  }
}
