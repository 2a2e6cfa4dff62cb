/*
 * Dialog callback that makes the owner's view model insert the package list, then dismisses any
 * given dialog.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import androidx.fragment.app.DialogFragment

internal class InsertPgkListDismissListener(private val owner:EnterpriseDispatchFragment) : (DialogFragment?)->Unit{
    override fun invoke(dialog: DialogFragment?) {
        owner.viewModel.insertPgkList()
        dialog?.dismiss()
    }
}
