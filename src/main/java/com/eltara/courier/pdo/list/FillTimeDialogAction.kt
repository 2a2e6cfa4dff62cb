/*
 * Dialog callback that ignores the dialog passed in and asks the fragment to run
 * virCallForFillTime for the order captured at construction.
 */
package com.eltara.courier.pdo.list

import android.app.Dialog
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem

internal class FillTimeDialogAction(
        private val fragment: PlatOrderListFragment,
        private val order: PlatOrderItem
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        this.fragment.virCallForFillTime(order)
    }
}
