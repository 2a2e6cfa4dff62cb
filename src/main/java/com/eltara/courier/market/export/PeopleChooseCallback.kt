/*
 * Writes the chosen index back into the fragment: type 1 updates the employee, type 3 the express
 * brand, and any other type changes nothing.
 */
package com.eltara.courier.market.export

/**
 * 选择弹窗回调：按类型更新员工或快递品牌
 */
internal class PeopleChooseCallback(
    private val type: Int,
    private val fragment: ExportEmployeeOrderFragment,
    private val options: java.util.ArrayList<String>
) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        when (type) {
            1 -> {
                fragment.viewBind.exportParamTvProtocol.text = options[index]
                fragment.currentEmployeeName = options[index]
                // Assumes employeeFilterList has the same order as options; if that list is null,
                // currentEmployee becomes null.
                fragment.currentEmployee = fragment.employeeFilterList?.get(index)
            }
            3 -> {
                fragment.viewBind.exportParamTvExpressBrand.text = options[index]
                fragment.currentExpressBrand = fragment.expressBrandFilterList?.get(index)
            }
            else -> {}
        }
    }
}
