package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatformOrdersTipDialog$2$Invoke0d45f469647726461d060cacfe2110b4 implements InvokeMethod {
	/**
	 * Runs the action button's click handler with provider[0] as the View; returns null.
	 */
	@Override
	public Object invoke(Object aopMethodProxy, Object[] provider) {
		// The listener is an anonymous class, which source cannot name: its woven body is called
		// by name on the listener itself.
		try {
		    java.lang.reflect.Method body = aopMethodProxy.getClass().getDeclaredMethod("onClick$$c3516835ac669df73dfb20d002a3fa62$$AndroidAOP", android.view.View.class);
		    body.setAccessible(true);
		    body.invoke(aopMethodProxy, provider[0]);
		} catch (java.lang.reflect.InvocationTargetException e) {
		    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
		    throw new RuntimeException(e);
		}
		return null;
	}

}
