/*
 * Holds one brand entry from a customer's share list, with a shared-paper check and a copy that
 * changes only status and limit.
 */
package com.eltara.courier.market.customer.model

import java.io.Serializable

/**
 *
 * Description:((CustomerBrandResponse.shareComs) 品牌信息)
 *
 */
data class CustomerBrandData(
        /**
         * 快递公司
         */
        var kuaidiCom: String = "",
        /**
         * 客户身份是否可用
         */
        var status: Int = 1,
        /**
         * 客户身份ID
         */
        var id: String? = "",
        /**
         * 余额或者额度
         */
        var limit: Long? = 0,
        /**
         * "paper":1:是打热敏纸   0：是共享热敏纸
         */
        var paper: Int = 1,
        /**
         * "used": "123456" :是电子面单客户账号 "used":"none"：是该面单不需要使用电子面单
         */
        var used: String? = ""
) : Serializable {

    /**
     *
     * @return true：是共享热敏纸  false：是打热敏纸
     */
    fun isSharePaperEle() = paper == 0

    /**
     * Copies kuaidiCom, id, paper and used unchanged; an explicit null for status or limit falls
     * back to this entry's value, so createNewBrandData(0, null) on limit 500 gives status 0,
     * limit 500.
     */
    fun createNewBrandData(status: Int? = this.status, limit: Long? = this.limit): CustomerBrandData {
        return CustomerBrandData(
                kuaidiCom,
                status ?: this.status,
                id,
                limit ?: this.limit,
                paper,
                used
        )
    }
}
