/*
 * Forwards a join point call on a SettingActivity to its onResume AndroidAOP body, ignoring args
 * and returning null.
 */
package com.eltara.courier.ui;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SettingActivity$Invoke50cae188aab4c903d00da93342610fb4 implements InvokeMethod {
	@Override
	public Object invoke(Object obj, Object[] args) {
		((SettingActivity) obj).onResume$$765dac1180da86ee50c9040d4092b034$$AndroidAOP();
		return null;
	}

}
