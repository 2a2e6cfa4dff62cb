/*
 * Dialog button callback that dismisses the dialog it is given and ignores null.
 */
package com.eltara.courier.receive.scan.view

import androidx.fragment.app.DialogFragment

internal object ScanStampDismissNoVipTip : (DialogFragment?) -> Unit {
    override fun invoke(it: DialogFragment?) {
        it?.dismiss()
    }
}
