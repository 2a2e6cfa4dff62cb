/*
 * Casts target to PriceTableListMonth and runs its
 * onResume$$286840234378b3665b744438d1a22ea0$$AndroidAOP method, ignoring args and always
 * returning null.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

// 这是一个可执行方法类
public class PriceTableListMonth$Invoke7762c6a1727c932939110fd45f697bbb implements InvokeMethod{
@Override
public Object invoke(Object target, Object[] args) {
   ((PriceTableListMonth)target).onResume$$286840234378b3665b744438d1a22ea0$$AndroidAOP();
return null;

}
}
