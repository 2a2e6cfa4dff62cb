/*
 * An adapter that lets a (company, comcode, serviceType) callback forward the chosen express
 * company to PlatOrderDetailFragment.dealChooseExpressCompany.
 */
package com.eltara.courier.order.pdo.view

internal class ChooseExpressCompanyAction(
    private val fragment: PlatOrderDetailFragment,
) : (String, String, String) -> Unit {

    override fun invoke(
        company: String,
        comcode: String,
        serviceType: String
    ) {
        // The three values are forwarded unchanged and in the same order: company, comcode,
        // serviceType.
        fragment.dealChooseExpressCompany(company, comcode, serviceType)
    }

}
