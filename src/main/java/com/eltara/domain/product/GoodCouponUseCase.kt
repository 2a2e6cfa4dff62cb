/*
 * Looks up the coupons usable for an order of goodCount units of one good and relays the list
 * ProductRepository emits through the use case's result.
 */
package com.eltara.domain.product

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.entity.product.GoodCoupon
import com.eltara.data.repo.ProductRepository

/**
 * 可用优惠券
 * */
class GoodCouponUseCase : MediatorUseCase<GoodCouponUseCase.Params, List<GoodCoupon>>() {

    class Params(
        val goodId: Long,
        val goodCount: Int,
        val activityId: Long?
    )

    override fun execute(params: Params) {
        val data =
            ProductRepository.orderAvailableCoupons(params.goodId, params.goodCount, params.activityId)
        result.addSource(data) {
            result.postValueIfNew(it)
        }
    }
}
