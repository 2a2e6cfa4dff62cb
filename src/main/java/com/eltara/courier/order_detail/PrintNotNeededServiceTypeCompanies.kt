/*
 * Returns a new four-element array of company codes on each invocation.
 */
package com.eltara.courier.order_detail

//哪些公司不需要服务类型
internal object PrintNotNeededServiceTypeCompanies : () -> Array<String> {
    override fun invoke(): Array<String> {
        return arrayOf("tnt", "fedex", "ups", "dhl")
    }
}
