/*
 * Bridges a join point to the adapter's row-click body. It casts the target to LandAdapter,
 * unboxes arg[0] to an int position with Conversions.intValue and casts arg[1] to View. The
 * argument order must match the array built in the row click listener in getView.
 */
package com.eltara.courier.ui.range;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/*AOP 自动生成的代码，请勿修改*/
/*
com.eltara.aop.MatchOnClick
 */
public class PoiKeyWordSearchActivity$LandAdapter$Invoke79365f742ea8e3dad157fc549a86b328 implements InvokeMethod{
   @Override
  public Object invoke(Object target,Object[] arg) {
    PoiKeyWordSearchActivity.LandAdapter thiz=(PoiKeyWordSearchActivity.LandAdapter)target;
    thiz._lambda$getView$0$$42abd0b55e7e266d9bf06f6fbd30c467$$AndroidAOP(Conversions.intValue(arg[0]),(View) arg[1]);
    return null;
  }

}
