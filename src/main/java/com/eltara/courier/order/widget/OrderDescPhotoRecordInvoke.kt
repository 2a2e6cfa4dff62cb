/*
 * Forwards the photo-record click through InvokeMethod: it casts the first two arguments to the
 * info view and the clicked View, then returns null.
 */
package com.eltara.courier.order.widget

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class OrderDescPhotoRecordInvoke : InvokeMethod {
    override fun invoke(`object`: Any?, objects: Array<Any?>): Any? {
        OrderDescInfoView.onPhoneRecordClick(objects[0] as OrderDescInfoView,objects[1] as View)
        return null
    }
}
