/*
 * Lets the join point run ExpressBrandNormal's renamed onResume body on the given target; args are
 * ignored and null is returned.
 */
package com.eltara.courier.mine.view.ele;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExpressBrandNormal$Invoke0f10928188323c2365fee511fde3284f implements InvokeMethod {
	@Override
	public Object invoke(Object target, Object[] args) {
		((ExpressBrandNormal)target).onResume$$53ca86b2ceddc6a5af22e9d49b24f9da$$AndroidAOP();
		return null;
	}
}
