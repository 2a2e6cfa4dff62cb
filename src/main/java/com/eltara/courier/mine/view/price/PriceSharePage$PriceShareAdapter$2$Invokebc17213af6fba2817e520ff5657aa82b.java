package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

// 这是一个可执行方法类
public class PriceSharePage$PriceShareAdapter$2$Invokebc17213af6fba2817e520ff5657aa82b implements InvokeMethod{
/**
 * Casts target to the adapter's second anonymous click listener, runs its click body with args[0]
 * as the View and returns null.
 */
@Override
public Object invoke(Object target, Object[] args) {
   // The listener is an anonymous class, which source cannot name: its woven body is called
   // by name on the listener itself.
   try {
       java.lang.reflect.Method body = target.getClass().getDeclaredMethod("onClick$$e26ba4a3da838a65019a3710645c803a$$AndroidAOP", android.view.View.class);
       body.setAccessible(true);
       body.invoke(target, args[0]);
   } catch (java.lang.reflect.InvocationTargetException e) {
       throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
   } catch (ReflectiveOperationException e) {
       throw new RuntimeException(e);
   }
return null;

}
}
