/*
 * Calls _lambda$normalDo$1$$a4c98437a9782af5b16b3e796ae5e10e$$AndroidAOP on the adapter with three
 * cast arguments: args[0] as ExpressBrandItemViewHolder, args[1] as ExpressBrandInfo and args[2]
 * as View. The join point's array must follow this order or a ClassCastException results, and it
 * always returns null.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$Invoke6965fcda2bbcc7b3847dfed4df299644 implements InvokeMethod {
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract.ExpressBrandAdapter)joinPoint)._lambda$normalDo$1$$a4c98437a9782af5b16b3e796ae5e10e$$AndroidAOP(
        
          
          
          
        (com.eltara.courier.mine.view.ele.ExpressBrandListAbstract.ExpressBrandItemViewHolder) args[0],
        (com.eltara.bean.ExpressBrandInfo) args[1],

        (View) args[2]
      );

    return null;
  }
}
