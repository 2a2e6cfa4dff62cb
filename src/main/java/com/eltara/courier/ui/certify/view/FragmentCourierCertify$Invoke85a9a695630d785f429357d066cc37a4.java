/*
 * Invoker for the setUserVisibleHint join point: it casts the target to FragmentCourierCertify,
 * unboxes args[0] with Conversions.booleanValue, and calls the renamed body, which forwards to the
 * superclass. The wrapper boxes the flag with Conversions.booleanObject before it arrives here,
 * and the result is null because the body is void.
 */
package com.eltara.courier.ui.certify.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
* Erasure: void setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOP(boolean)
* Method: setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOP 
*/
public class FragmentCourierCertify$Invoke85a9a695630d785f429357d066cc37a4 implements InvokeMethod {

	@Override
	public Object invoke(Object invokeTarget,Object[] args) {
		((FragmentCourierCertify)invokeTarget).setUserVisibleHint$$74beee183569cfc6fd7721d6a9863f45$$AndroidAOP(Conversions.booleanValue(args[0]));
		return null;
	}
}
