package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Last step of click dispatch. After the aspects run, it calls the original click body with
 * args[0] as the clicked View.
 */
public class MarketOnlineOrderFragment$1$Invoke9f614bcc5d48057fceebbeda01b6f2d4 implements InvokeMethod {
    @Override
    public Object invoke(Object $this, Object[] args) {
        // 这里调用的是onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOP方法，被AndroidAOP处理过的方法
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = $this.getClass().getDeclaredMethod("onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOP", android.view.View.class);
            body.setAccessible(true);
            body.invoke($this, args[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
