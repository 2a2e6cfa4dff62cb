/*
 * Calls ExportOrderRecordActivity's static initListener$lambda$2 body, with the activity cast from
 * args[0] and the View from args[1]; obj is unused.
 */
package com.eltara.courier.market.export

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportOrderRecordActivity$Invokefb1baf6b529bdde5f02f7a068eb998a1` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        ExportOrderRecordActivity.`initListener$lambda$2$$220b80b464ac7f0450ebe8e1028acbd2$$AndroidAOP`(
            (args[0] as ExportOrderRecordActivity), (args[1] as View)
        )
        return null
    }
}
