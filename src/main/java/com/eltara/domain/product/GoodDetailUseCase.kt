/*
 * Loads a Product by its id, given as the Long parameter, from ProductRepository and relays each
 * emitted value through the use case's result.
 */
package com.eltara.domain.product

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.entity.product.Product
import com.eltara.data.repo.ProductRepository

/**
 * 获取商品详情
 * */
class GoodDetailUseCase : MediatorUseCase<Long, Product>() {
    override fun execute(params: Long) {
        val data = ProductRepository.goodDetail(params)
        result.addSource(data) {
            result.postValueIfNew(it)
        }
    }
}
