/*
 * Lets the onResume join point run the page's original resume body through invoke; args are unused
 * and null stands for the void result.
 */
package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PicsForValinsPageFromUnPay$Invoked107410585194db81a3bc7b874c6f990 implements InvokeMethod {
	@Override
	public Object invoke(Object target, Object[] args) {
		((PicsForValinsPageFromUnPay) target).onResume$$e2cecf1da507e956702d4e1f47f9fc6e$$AndroidAOP();
		return null;
	}
}
