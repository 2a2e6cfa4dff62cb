package com.eltara.courier.mine.view.exception_tell;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExceptionTellPage$PicAdapter$1$Invoke7e875a118da38789075d9af53defe0de implements InvokeMethod {
    /**
     * Forwards param[0] as the clicked View to the picture cell's delete-click body. Returns null.
     */
    public  Object invoke(Object obj, Object[] param) {
         // The listener is an anonymous class, which source cannot name: its woven body is called
         // by name on the listener itself.
         try {
             java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$bcbed9a6fb794abd6dc7c850b0434081$$AndroidAOP", android.view.View.class);
             body.setAccessible(true);
             body.invoke(obj, param[0]);
         } catch (java.lang.reflect.InvocationTargetException e) {
             throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
         } catch (ReflectiveOperationException e) {
             throw new RuntimeException(e);
         }
        return null;
    }
}
