/*
 * Adapts a no-argument action into a dialog callback that ignores the dialog itself.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.app.Dialog

internal class ConfirmDialogAction(private val action: () -> Unit) : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        action()
    }
}
