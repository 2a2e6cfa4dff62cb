package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatformOrdersTipDialog$2$Invoke0d45f469647726461d060cacfe2110b4 implements InvokeMethod {
	/**
	 * Runs the action button's click handler with provider[0] as the View; returns null.
	 */
	@Override
	public Object invoke(Object aopMethodProxy, Object[] provider) {
		((PlatformOrdersTipDialog$2) aopMethodProxy).onClick$$c3516835ac669df73dfb20d002a3fa62$$AndroidAOP((View) provider[0]);
		return null;
	}

}
