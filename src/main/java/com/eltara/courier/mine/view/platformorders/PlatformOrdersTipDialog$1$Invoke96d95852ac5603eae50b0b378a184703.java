package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatformOrdersTipDialog$1$Invoke96d95852ac5603eae50b0b378a184703 implements InvokeMethod {
	/**
	 * Runs the close button's click handler with provider[0] as the View; returns null.
	 */
	@Override
	public Object invoke(Object aopMethodProxy, Object[] provider) {
		((PlatformOrdersTipDialog$1) aopMethodProxy).onClick$$63edcb219b89a0dcdcfe25de499b5359$$AndroidAOP((View) provider[0]);
		return null;
	}

}
