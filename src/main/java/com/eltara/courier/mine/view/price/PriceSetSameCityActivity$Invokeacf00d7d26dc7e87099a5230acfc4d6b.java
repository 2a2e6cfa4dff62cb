/*
 * Adapter that the resume join point calls to run the activity's renamed onResume body on the cast
 * target. It ignores args and returns null.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceSetSameCityActivity$Invokeacf00d7d26dc7e87099a5230acfc4d6b implements InvokeMethod{
	public PriceSetSameCityActivity$Invokeacf00d7d26dc7e87099a5230acfc4d6b() {
	}

	@Override
	public Object invoke(Object obj,Object[] args) {
		PriceSetSameCityActivity object = (PriceSetSameCityActivity)obj;
		object.onResume$$99f0c72e9c72a8c3f37403dd5381a4bd$$AndroidAOP();
		return null;
	}
}
