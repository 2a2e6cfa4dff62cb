/*
 * Declares shop endpoints as a Retrofit interface: fetch a good's detail, list coupons usable for
 * an order, and create a shop order. Each method returns an unexecuted Call of ApiDataResult,
 * which the caller must execute or enqueue. The companion holds the shared instance.
 */
package com.eltara.data.api.product

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.data.entity.product.GoodCoupon
import com.eltara.data.entity.product.Product
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// 商城接口
interface ProductService {

  /**
   * The method name rides in the fixed path query, and id is appended as another query parameter.
   */
  @GET("/mkt/courier/open/shop/good.do?method=goodDetail")
  fun goodDetail(@Query("id") id: Long)
    : Call<ApiDataResult<Product>>

  // 商城订单用券
  @GET("/mkt/courier/open/shop/coupon.do?method=orderAvailableCoupons")
  fun orderAvailableCoupons(@Query("detail") detail: String)
    : Call<ApiDataResult<List<GoodCoupon>>>

  @FormUrlEncoded
  @POST("/mkt/courier/open/shop/shopOrder.do?method=createShopOrder")
  fun createGoodOrder(
    @Field("receiveDetail") receiveDetail: String, // 收件人 / 手机号码 / 行政区划 / 地址
    @Field("detail") detail: String,
    @Field("userCouponId") userCouponId: Long?,
    @Field("subSource") subSource: Byte
  ): Call<ApiDataResult<String>>

  companion object {
    // Built once on first companion access; paths starting with "/" resolve against the base URL's
    // host root.
    val API: ProductService = ApiService.create(ApiService.HTTP_BASE_URL_M, ProductService::class.java)
  }
}
