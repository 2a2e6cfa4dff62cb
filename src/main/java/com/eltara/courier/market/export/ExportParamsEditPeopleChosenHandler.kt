/*
 * Applies the option picked at index i in a chooser of ExportParamsEditActivity. Type 1 sets the
 * employee and type 2 the protocol customer: the label shows the name with " >", the bare name is
 * kept, and the entry at the same index of the matching filter list becomes the current selection.
 */
package com.eltara.courier.market.export

import kotlin.jvm.internal.Lambda

internal class ExportParamsEditPeopleChosenHandler(
    private val type: Int,
    private val activity: ExportParamsEditActivity,
    private val options: ArrayList<String>
) : Lambda<Unit>(1), Function1<Int, Unit> {
    // type 1 picks an employee, type 2 picks a protocol customer
    override fun invoke(i: Int) {
        // The index i is used for both options and the matching filter list, so both must share
        // order and length. Other type values change nothing.
        if (type == 1) {
            // The " >" suffix is display only; currentEmployeeName stores the bare option.
            activity.viewBind.exportParamTvEmployee.text = options[i] + " >"
            activity.currentEmployeeName = options[i]
            // When the filter list is null the current selection becomes null, while the label and
            // the name still change.
            activity.currentEmployee =
                activity.employeeFilterList?.get(i)
        } else if (type == 2) {
            activity.viewBind.exportParamTvProtocol.text = options[i] + " >"
            activity.currentProtocolName = options[i]
            activity.currentProtocol =
                activity.protocolFilterList?.get(i)
        }
    }
}
