/*
 * Forwards a join point call on a SettingActivity to its onClick AndroidAOP body, passing args[0]
 * as the View and returning null.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SettingActivity$Invokeebafe0c4b31e80d6fda834e4b5617197 implements InvokeMethod {
	@Override
	public Object invoke(Object obj, Object[] args) {
		((SettingActivity) obj).onClick$$78f460f65a9166392a5b55fbe1fdf394$$AndroidAOP((android.view.View) args[0]);
		return null;
	}

}
