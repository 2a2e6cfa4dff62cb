/*
 * Dismisses the given dialog, if any, allowing state loss.
 */
package com.eltara.courier.mine

import androidx.fragment.app.DialogFragment

object FillMktInfoCancelAction : (DialogFragment?) -> Unit {
    override fun invoke(v: DialogFragment?) {
        v?.dismissAllowingStateLoss()
    }
}
