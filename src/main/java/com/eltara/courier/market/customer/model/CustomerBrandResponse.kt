package com.eltara.courier.market.customer.model

import java.io.Serializable

/**
 *
 * Description:((CustomerBrandResponse)“查询客户可用品牌”的发件网点信息)
 *
 */
data class CustomerBrandResponse(
        /**
         * 是否需要使用电子面单 1:是  0：否
         */
        val needmktelec: Int = 0,
        /**
         * 品牌信息
         */
        val shareComs: ArrayList<CustomerBrandData>? = arrayListOf()
) : Serializable
