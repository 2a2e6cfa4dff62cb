package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatformOrdersTipDialog$1$Invoke96d95852ac5603eae50b0b378a184703 implements InvokeMethod {
	/**
	 * Runs the close button's click handler with provider[0] as the View; returns null.
	 */
	@Override
	public Object invoke(Object aopMethodProxy, Object[] provider) {
		// The listener is an anonymous class, which source cannot name: its woven body is called
		// by name on the listener itself.
		try {
		    java.lang.reflect.Method body = aopMethodProxy.getClass().getDeclaredMethod("onClick$$63edcb219b89a0dcdcfe25de499b5359$$AndroidAOP", android.view.View.class);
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
