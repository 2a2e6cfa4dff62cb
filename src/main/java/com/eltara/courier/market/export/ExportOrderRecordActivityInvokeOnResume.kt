/*
 * Casts obj to ExportOrderRecordActivity and runs its suffixed onResume method; args goes unused
 * and null is returned.
 */
package com.eltara.courier.market.export

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportOrderRecordActivity$Invoke3707be4c8fcd9e28750574db5f456814` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as ExportOrderRecordActivity).`onResume$$ad7f7dcfa3402a3afa4fe3556bfdec98$$AndroidAOP`()
        return null
    }
}
