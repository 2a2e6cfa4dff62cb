/*
 * Routes a yes-or-no dialog's buttons to supplied actions: the left button ignores, the right
 * button charges.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.widget.dialog.MineYesOrNotDialog

class SmsNotEnoughDialogListener(
        private val ignoreAction: () -> Unit,
        private val chargeAction: () -> Unit
) : MineYesOrNotDialog.ButtonClickListener {

    override fun leftButtonClick() {
        ignoreAction()
    }

    override fun rightButtonClick() {
        chargeAction()
    }
}
