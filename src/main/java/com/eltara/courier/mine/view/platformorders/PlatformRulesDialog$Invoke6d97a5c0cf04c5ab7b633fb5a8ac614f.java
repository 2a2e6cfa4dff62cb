/*
 * Runs PlatformRulesDialog's onClick$$…$$AndroidAOP body for InvokeMethod, passing provider[0] as
 * the View and returning null.
 */
package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatformRulesDialog$Invoke6d97a5c0cf04c5ab7b633fb5a8ac614f implements InvokeMethod {
	@Override
	public Object invoke(Object aopMethodProxy, Object[] provider) {
		((PlatformRulesDialog) aopMethodProxy).onClick$$cef9123265201083624905f801ca30e4$$AndroidAOP((View) provider[0]);
		return null;
	}

}
