/*
 * Lets the click join point run the view's original onClick body, passing args[0] cast to View and
 * returning null for void.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TellCanRealNameView$Invokec543a1b11e4d9e64786710464c3cf5f2 implements InvokeMethod {
	@Override
	public Object invoke(Object target, Object[] args) {
		((TellCanRealNameView) target).onClick$$12d53bf6e9f638af7b116ddd0c8af8aa$$AndroidAOP((View) args[0]);
		return null;
	}
}
