/*
 * Lets the join point run ExpressBrandUnPayDetail's renamed onResume body on the given target;
 * args are ignored and null is returned.
 */
package com.eltara.courier.mine.view.ele;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExpressBrandUnPayDetail$Invokeb90b80de8a51bc244696e1148d74c9ad implements InvokeMethod {
	@Override
	public Object invoke(Object target, Object[] args) {
		((ExpressBrandUnPayDetail)target).onResume$$1825bc48bd75284b6b1e2cf0e64bf532$$AndroidAOP();
		return null;
	}
}
