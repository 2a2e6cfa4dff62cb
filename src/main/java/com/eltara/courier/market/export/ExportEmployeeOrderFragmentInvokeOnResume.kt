/*
 * Casts obj to ExportEmployeeOrderFragment and runs its suffixed onResume method; args goes unused
 * and null is returned.
 */
package com.eltara.courier.market.export

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportEmployeeOrderFragment$Invokea30219d7f2120f5c72a7a5777ba55472` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as ExportEmployeeOrderFragment).`onResume$$8b221031accd3c03b2794860c4236030$$AndroidAOP`()
        return null
    }
}
