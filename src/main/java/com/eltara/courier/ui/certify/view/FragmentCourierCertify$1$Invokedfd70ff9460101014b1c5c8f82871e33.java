package com.eltara.courier.ui.certify.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
* Erasure: void onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOP(android.view.View)
* Method: onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOP 
*/
public class FragmentCourierCertify$1$Invokedfd70ff9460101014b1c5c8f82871e33 implements InvokeMethod {

	/**
	 * Bridges the join point to the title-bar listener's real click body. The target must be that
	 * listener and args[0] a View.
	 */
	@Override
	public Object invoke(Object invokeTarget,Object[] args) {
		((FragmentCourierCertify$1)invokeTarget).onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOP((View)args[0]);
		// The wrapped method is void, so null is returned.
		return null;
	}
}
