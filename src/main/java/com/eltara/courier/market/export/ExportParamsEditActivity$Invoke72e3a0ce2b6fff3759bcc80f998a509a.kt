/*
 * Runs the onResume counterpart on the ExportParamsEditActivity given as invokeThisObject.
 */
package com.eltara.courier.market.export

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportParamsEditActivity$Invoke72e3a0ce2b6fff3759bcc80f998a509a`: InvokeMethod {
    /**
     * Only the receiver is used and args is never read; a null or non-activity receiver makes the
     * cast throw.
     */
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        (invokeThisObject as ExportParamsEditActivity).`onResume$$0299287d7252bc371d2d224ff8deaf3c$$AndroidAOP`(
        )
        return null
    }
}
