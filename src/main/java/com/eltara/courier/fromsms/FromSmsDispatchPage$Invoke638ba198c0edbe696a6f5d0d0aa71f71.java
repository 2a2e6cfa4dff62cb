/*
 * Lets the page's onResume join point run the original resume body on the given target, returning
 * null.
 */
package com.eltara.courier.fromsms;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FromSmsDispatchPage$Invoke638ba198c0edbe696a6f5d0d0aa71f71 implements InvokeMethod {
	@Override
	public Object invoke(Object target, Object[] values) {
		((FromSmsDispatchPage) target).onResume$$6aed6d18b80eaae3274ec17f9054957d$$AndroidAOP();
		return null;
	}

}
