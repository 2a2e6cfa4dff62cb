/*
 * Given to the right-button join point via setInvokeMethod. It casts the args to the dialog and
 * view, calls the companion confirm method, then returns null.
 */
package com.eltara.widget.dialog

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `InputContentDialog$Invokeb9af1a47d58363434f309b100a0b7ea7` : InvokeMethod {

    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {
        InputContentDialog.`initListener$lambda$2$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOP`(
            args[0] as InputContentDialog,
            args[1] as View?
        )
        return null
    }

}
