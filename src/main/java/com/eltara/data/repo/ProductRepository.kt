/*
 * Turns product screens' requests into ProductService calls that return LiveData<Result<…>>.
 * Structured arguments are serialized to JSON strings, with "" used when toJson returns null.
 */
package com.eltara.data.repo

import androidx.lifecycle.LiveData
import com.eltara.courier.base.arch.asApiDataLiveData
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.ext.toJson
import com.eltara.data.api.product.GoodDetail
import com.eltara.data.api.product.ProductService
import com.eltara.data.api.product.ReceiveDetail
import com.eltara.data.entity.product.GoodCoupon

object ProductRepository {
    private val API = ProductService.API

    fun goodDetail(goodId: Long) = API.goodDetail(goodId).asApiDataLiveData()

    /**
     * A null receiveDetail or detail is sent as "". The fixed last argument is passed through
     * unchanged.
     */
    fun createGoodOrder(
        receiveDetail: ReceiveDetail?,
        detail: List<GoodDetail>?,
        userCouponId: Long?
    ) =
        API.createGoodOrder(receiveDetail.toJson() ?: "", detail.toJson() ?: "", userCouponId, 7)
            .asApiDataLiveData()

    fun orderAvailableCoupons(
        goodId: Long,
        goodCount: Int,
        activityId: Long?
    ): LiveData<Result<List<GoodCoupon>>> {
        // Sends a one-element JSON array holding a single good; a null activityId stays in the
        // map.
        return API.orderAvailableCoupons(
            arrayOf(
                mapOf(
                    "goodId" to goodId,
                    "goodCount" to goodCount,
                    "activityId" to activityId
                )
            ).toJson() ?: ""
        )
            .asApiDataLiveData()
    }
}
