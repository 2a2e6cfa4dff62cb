/*
 * Dialog callback that applies the enterprise change for the stored position in the owner first,
 * then dismisses any given dialog.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import androidx.fragment.app.DialogFragment

internal class ChooseEnterpriseDismissListener(private val owner:EnterpriseDispatchFragment,private val position: Int) : (DialogFragment?)->Unit{
    override fun invoke(dialog: DialogFragment?) {
        owner.dealEnterpriseChange(position)
        dialog?.dismiss()
    }
}
