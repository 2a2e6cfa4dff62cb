package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CashDetailView$DetailAdapter$1$Invoke5d5055ff446654d5bef9d2078f52e5c6 implements InvokeMethod{

    /**
     * Forwards args[0] as the clicked View to the listener's real click body. Its type must match
     * setArgClasses.
     */
    public Object invoke(Object obj,Object[] args){
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOP", android.view.View.class);
            body.setAccessible(true);
            body.invoke(obj, args[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
