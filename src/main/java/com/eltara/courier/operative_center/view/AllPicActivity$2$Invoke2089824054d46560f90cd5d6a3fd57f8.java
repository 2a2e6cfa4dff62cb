package com.eltara.courier.operative_center.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * The join point calls this to run the original click body. args[0] is the clicked View.
 */
public class AllPicActivity$2$Invoke2089824054d46560f90cd5d6a3fd57f8 implements InvokeMethod {
    @Override
    public Object invoke(Object targetObject, Object[] args) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = targetObject.getClass().getDeclaredMethod("onClick$$a25f6a2999c4a49d24024a5e03a26808$$AndroidAOP", android.view.View.class);
            body.setAccessible(true);
            body.invoke(targetObject, args[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
