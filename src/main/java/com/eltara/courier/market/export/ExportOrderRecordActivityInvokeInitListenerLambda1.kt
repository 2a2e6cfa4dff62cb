/*
 * Calls ExportOrderRecordActivity's static initListener$lambda$1 body, with the activity cast from
 * args[0] and the View from args[1]; obj is unused.
 */
package com.eltara.courier.market.export

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportOrderRecordActivity$Invokef067dc475682c409b4cf156f9ad97610` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        ExportOrderRecordActivity.`initListener$lambda$1$$220b80b464ac7f0450ebe8e1028acbd2$$AndroidAOP`(
            (args[0] as ExportOrderRecordActivity), (args[1] as View)
        )
        return null
    }
}
