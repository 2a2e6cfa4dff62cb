/*
 * Returns a new five-element array of company codes on each invocation.
 */
package com.eltara.courier.order_detail

//哪些公司不需要请求价格
internal object ChangeFreightNotNeedPriceCompanies : () -> Array<String> {
    override fun invoke(): Array<String> {
        return arrayOf("debangwuliu", "dhl", "tnt", "ups", "fedex")
    }
}
