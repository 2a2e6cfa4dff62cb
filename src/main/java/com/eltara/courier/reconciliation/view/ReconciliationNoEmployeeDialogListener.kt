/*
 * Button handling for a yes/no dialog in ReconciliationActivity. The left button closes the
 * dialog, and the right button opens the rules page through
 * ReconciliationRulesActivity.showRulesAct.
 */
package com.eltara.courier.reconciliation.view

import com.eltara.widget.dialog.MineYesOrNotDialog

class ReconciliationNoEmployeeDialogListener(private val dialog: MineYesOrNotDialog, private val activity: ReconciliationActivity): MineYesOrNotDialog.ButtonClickListener {
    override fun leftButtonClick() {
        dialog.dismiss()
    }

    /**
     * The dialog stays open here, and only the left button dismisses it.
     */
    override fun rightButtonClick() {
        ReconciliationRulesActivity.showRulesAct(activity)
    }
}
