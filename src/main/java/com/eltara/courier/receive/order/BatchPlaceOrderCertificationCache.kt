/*
 * Acts as a function object that returns a new, empty list of certification results each time it
 * is invoked.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.receive.order.model.vo.CheckCertificationInfo

/**
 * 实名认证结果缓存的初始值
 */
internal object BatchPlaceOrderCertificationCache : () -> ArrayList<CheckCertificationInfo> {
    override fun invoke(): ArrayList<CheckCertificationInfo> = ArrayList()
}
