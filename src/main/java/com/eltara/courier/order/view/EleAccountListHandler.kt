/*
 * Takes a list of electronic waybill accounts and passes a non-empty list on to the owning
 * fragment's staff check before the chooser dialog.
 */
package com.eltara.courier.order.view

import com.eltara.courier.base.ext.toast
import com.eltara.courier.brand.bean.EleBillAccountSimpleData

internal class EleAccountListHandler(
    private val owner: OrderDetailNewFragment
) : (List<EleBillAccountSimpleData>) -> Unit {
    override fun invoke(listV2List: List<EleBillAccountSimpleData>) {
        // An empty list stops here with a toast, so the fragment's check never receives an empty
        // list.
        if (listV2List.isEmpty()) {
            toast("暂无可用电子面单")
            return
        }

        owner.apply {
            checkDataBeforeEleBillChooseDialogCaseStaff(listV2List)
        }
    }
}
