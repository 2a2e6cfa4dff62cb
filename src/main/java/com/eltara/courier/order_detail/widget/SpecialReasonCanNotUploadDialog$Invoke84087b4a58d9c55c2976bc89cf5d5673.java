/*
 * Casts the target to SpecialReasonCanNotUploadDialog and passes args[0] as a View to its renamed
 * click handler. It returns null because the handler is void.
 */
package com.eltara.courier.order_detail.widget;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SpecialReasonCanNotUploadDialog$Invoke84087b4a58d9c55c2976bc89cf5d5673 implements InvokeMethod {


    @Override
    public Object invoke(Object obj, Object[] args) {
        ((SpecialReasonCanNotUploadDialog)obj).onClick$$851a8f9b56a8179a590867e8317ac5e9$$AndroidAOP((android.view.View)args[0]);
        return null;
    }
}
