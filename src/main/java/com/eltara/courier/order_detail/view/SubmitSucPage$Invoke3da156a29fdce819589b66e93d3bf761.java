/*
 * Lets the onResume join point run the page's original resume body through invoke; args are unused
 * and null stands for the void result.
 */
package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SubmitSucPage$Invoke3da156a29fdce819589b66e93d3bf761 implements InvokeMethod {
	@Override
	public Object invoke(Object target, Object[] args) {
		((SubmitSucPage) target).onResume$$510959ed12ee7bb66f15dbc52d1bfcc5$$AndroidAOP();
		return null;
	}
}
