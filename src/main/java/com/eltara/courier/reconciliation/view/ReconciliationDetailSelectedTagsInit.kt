/*
 * Factory for the empty list of selected filter tags in reconciliation detail. It is a stateless
 * singleton that can be passed where a Function0 is expected.
 */
package com.eltara.courier.reconciliation.view

import com.eltara.courier.reconciliation.model.vo.ReconciliationFilterTagInfo

internal object ReconciliationDetailSelectedTagsInit :
    Function0<ArrayList<ReconciliationFilterTagInfo>> {

    /**
     * Each call returns a new empty list, so two results never share storage.
     */
    override fun invoke(): ArrayList<ReconciliationFilterTagInfo> {
        return arrayListOf()
    }
}
