/*
 * Returns a new four-element array of company codes on each call.
 */
package com.eltara.courier.order_detail

//哪些公司无法获取单号
internal object GetNumberUnableCompanies : () -> Array<String> {
    override fun invoke(): Array<String> {
        return arrayOf("tnt", "fedex", "ups", "dhl")
    }
}
