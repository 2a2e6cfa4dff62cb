/*
 * Applies the option picked at index i in a chooser of ExportProtocolOrderFragment. Type 1 sets
 * the employee, type 2 the protocol customer and type 3 the express brand. The label shows the
 * option as it is, and the entry at the same index of the matching filter list becomes the current
 * selection.
 */
package com.eltara.courier.market.export

import kotlin.jvm.internal.Lambda

internal class ExportProtocolOrderPeopleChosenHandler(
    private val type: Int,
    private val fragment: ExportProtocolOrderFragment,
    private val options: ArrayList<String>
) : Lambda<Unit>(1), Function1<Int, Unit> {
    // type 1 picks an employee, type 2 a protocol customer, type 3 an express brand
    override fun invoke(i: Int) {
        // The index i must be valid for options and for the matching filter list, and both must be
        // in the same order. A type other than 1, 2 or 3 does nothing.
        if (type == 1) {
            fragment.viewBind.exportParamTvEmployee.text = options[i]
            fragment.currentEmployeeName = options[i]
            // A null filter list sets the selection to null; the label and name are still updated.
            fragment.currentEmployee =
                fragment.employeeFilterList?.get(i)
        } else if (type == 2) {
            fragment.viewBind.exportParamTvProtocol.text = options[i]
            fragment.currentProtocolName = options[i]
            fragment.currentProtocol =
                fragment.protocolFilterList?.get(i)
        } else if (type == 3) {
            // Type 3 keeps no separate name field; only the label and currentExpressBrand change.
            fragment.viewBind.exportParamTvExpressBrand.text = options[i]
            fragment.currentExpressBrand =
                fragment.expressBrandFilterList?.get(i)
        }
    }
}
