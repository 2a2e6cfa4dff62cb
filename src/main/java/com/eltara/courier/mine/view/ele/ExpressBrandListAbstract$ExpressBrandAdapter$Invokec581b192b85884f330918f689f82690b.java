/*
 * Bridges to _lambda$normalDo$5$$b22b043d6385ea8f9d70d7d3f5f3c05c$$AndroidAOP on
 * ExpressBrandAdapter, casting args[0] to ExpressBrandInfo and args[1] to View. A reordered array
 * throws ClassCastException, and the call always returns null.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$Invokec581b192b85884f330918f689f82690b implements InvokeMethod {
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract.ExpressBrandAdapter)joinPoint)._lambda$normalDo$5$$b22b043d6385ea8f9d70d7d3f5f3c05c$$AndroidAOP(
        
          
          
          
        (com.eltara.bean.ExpressBrandInfo) args[0],

        (View) args[1]
      );

    return null;
  }
}
