package com.eltara.courier.mine.view.exception_tell;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExceptionTellPage$PicAdapter$2$Invoke944ea6ae7a678ef4210d0b32120c820d implements InvokeMethod {
    /**
     * Forwards param[0] as the clicked View to the add cell's click body. Returns null.
     */
    public  Object invoke(Object obj, Object[] param) {
         // The listener is an anonymous class, which source cannot name: its woven body is called
         // by name on the listener itself.
         try {
             java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$ede20d0875c22cfed0d256f6701f79bc$$AndroidAOP", android.view.View.class);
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
