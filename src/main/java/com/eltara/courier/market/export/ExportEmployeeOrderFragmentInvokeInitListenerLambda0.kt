/*
 * Calls ExportEmployeeOrderFragment's static initListener$lambda$0 body, with the fragment cast
 * from args[0] and the View from args[1]; obj is unused.
 */
package com.eltara.courier.market.export

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportEmployeeOrderFragment$Invokeb600755fe999c16aee06ee31d4f34379` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        ExportEmployeeOrderFragment.`initListener$lambda$0$$2ed64dd52b68eb7f6191423b1b2f2c07$$AndroidAOP`(
            (args[0] as ExportEmployeeOrderFragment), (args[1] as View)
        )
        return null
    }
}
