/*
 * Creates a goods order for a single item and relays the String value that ProductRepository emits
 * for that order through the use case's result.
 */
package com.eltara.domain.product

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.api.product.GoodDetail
import com.eltara.data.api.product.ReceiveDetail
import com.eltara.data.repo.ProductRepository

/**
 * 创建商品订单
 * */
class CreateOrderUseCase : MediatorUseCase<CreateOrderUseCase.Params, String>() {

    class Params(
        val receiveDetail: ReceiveDetail,
        val detail: GoodDetail,
        val userCouponId: Long?
    )

    override fun execute(params: Params) {
        /**
         * createGoodOrder takes a list of goods, so the one detail is wrapped in a one-element
         * ArrayList; a null userCouponId is passed on unchanged.
         */
        val data = ProductRepository.createGoodOrder(
            params.receiveDetail,
            ArrayList<GoodDetail>().apply { add(params.detail) },
            params.userCouponId
        )
        result.addSource(data) {
            result.postValueIfNew(it)
        }
    }
}
