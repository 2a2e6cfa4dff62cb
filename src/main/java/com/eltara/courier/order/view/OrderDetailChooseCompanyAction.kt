/*
 * Forwards a chosen express company's name, code and service type to the fragment's
 * dealChooseExpressCompany, which handles the selection.
 */
package com.eltara.courier.order.view

internal class OrderDetailChooseCompanyAction(
    private val fragment: OrderDetailNewFragment,
) : (String, String, String) -> Unit {
    override fun invoke(companyName: String, companyCode: String, serviceType: String) {
        fragment.dealChooseExpressCompany(companyName, companyCode, serviceType)
    }
}
