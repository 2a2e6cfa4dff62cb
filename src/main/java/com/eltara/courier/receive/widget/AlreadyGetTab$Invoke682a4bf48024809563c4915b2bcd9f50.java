/*
 * Adapter that the join point built in AlreadyGetTab.onClick uses to call the tab's real click
 * handler with the View argument, returning null.
 */
package com.eltara.courier.receive.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AlreadyGetTab$Invoke682a4bf48024809563c4915b2bcd9f50 implements InvokeMethod {

	@Override
	public Object invoke(Object bean, Object[] args) {
		((AlreadyGetTab)bean).onClick$$15e062c0885abaf4d7431b4b3abf364e$$AndroidAOP((View) args[0]);
		return null;
	}
}
