/*
 * Calls _lambda$normalDo$8$$2db557963ddd37e1da9b0142334ac178$$AndroidAOP on the adapter target.
 * args[0] passes through Conversions.stringValue before its String cast, args[1] is cast to
 * ExpressBrandInfo and args[2] to View. The array must keep this order, and the call always
 * returns null.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$Invokedbcef5fdfd57797d33baa02213e6a8d3 implements InvokeMethod {
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract.ExpressBrandAdapter)joinPoint)._lambda$normalDo$8$$2db557963ddd37e1da9b0142334ac178$$AndroidAOP(
        
          (java.lang.String) Conversions.stringValue(args[0]),
        (com.eltara.bean.ExpressBrandInfo) args[1],

        (View) args[2]
      );

    return null;
  }
}
