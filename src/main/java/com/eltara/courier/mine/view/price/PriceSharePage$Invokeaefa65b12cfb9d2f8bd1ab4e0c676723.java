/*
 * Casts target to PriceSharePage and calls its
 * onResume$$e587440db561e6deedcd392b5e229cf4$$AndroidAOP method, ignoring args and always
 * returning null.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

// 这是一个可执行方法类
public class PriceSharePage$Invokeaefa65b12cfb9d2f8bd1ab4e0c676723 implements InvokeMethod{
@Override
public Object invoke(Object target, Object[] args) {
   ((PriceSharePage)target).onResume$$e587440db561e6deedcd392b5e229cf4$$AndroidAOP();
return null;

}
}
