/*
 * Adapter that the click join point calls to run the activity's renamed click body. It casts the
 * target to PriceSetSameCityActivity, passes args[0] as the View and returns null.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceSetSameCityActivity$Invoke70323d32c8bf5b03b2c1909b7b8411ef implements InvokeMethod{
	public PriceSetSameCityActivity$Invoke70323d32c8bf5b03b2c1909b7b8411ef() {
	}

	@Override
	public Object invoke(Object obj,Object[] args) {
		PriceSetSameCityActivity object = (PriceSetSameCityActivity)obj;
		object.onClick$$0dfa11a1a86aee9b9eeaa9b06c8cb283$$AndroidAOP((View)args[0]);
		return null;
	}
}
