/*
 * Invoker for the fragment's own onClick join point: it casts the target to FragmentCourierCertify
 * and args[0] to View, then calls the renamed click body that dispatches on the view id. It
 * returns null because that body is void.
 */
package com.eltara.courier.ui.certify.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
* Erasure: void onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOP(android.view.View)
* Method: onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOP 
*/
public class FragmentCourierCertify$Invokeecd8b7f3b9a11608b19086d33b32649a implements InvokeMethod {

	@Override
	public Object invoke(Object invokeTarget,Object[] args) {
		((FragmentCourierCertify)invokeTarget).onClick$$1f15a54b3989a66945537502f5a790ae$$AndroidAOP((View)args[0]);
		return null;
	}
}
