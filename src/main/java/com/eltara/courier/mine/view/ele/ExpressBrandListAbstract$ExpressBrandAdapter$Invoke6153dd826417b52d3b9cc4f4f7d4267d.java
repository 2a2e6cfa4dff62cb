/*
 * Hands args[0] as ExpressBrandInfo and args[1] as View to
 * _lambda$normalDo$2$$b22b043d6385ea8f9d70d7d3f5f3c05c$$AndroidAOP on the adapter target. The
 * argument array must keep that order or the casts throw, and it always returns null.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$Invoke6153dd826417b52d3b9cc4f4f7d4267d implements InvokeMethod {
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract.ExpressBrandAdapter)joinPoint)._lambda$normalDo$2$$b22b043d6385ea8f9d70d7d3f5f3c05c$$AndroidAOP(
        
          
          
          
        (com.eltara.bean.ExpressBrandInfo) args[0],

        (View) args[1]
      );

    return null;
  }
}
