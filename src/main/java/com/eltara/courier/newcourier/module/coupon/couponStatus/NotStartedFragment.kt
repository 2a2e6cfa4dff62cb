/*
 * A lazily loaded, view-cached coupon page that asks for its list with 0 as the third argument,
 * starting at offset page times pageSize. It shows each coupon through CouponAdapter, so its cards
 * offer edit, share and QR download.
 */
package com.eltara.courier.newcourier.module.coupon.couponStatus

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.ui.BasePagingFragment
import com.eltara.courier.newcourier.data.remote.entity.resulte.Coupon
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
import rx.Observable

class NotStartedFragment : BasePagingFragment<Coupon, CouponAdapter>() {

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun createAdapter(): CouponAdapter {
        // CouponAdapter inflates its off-screen QR layout with this context when it is built.
        return CouponAdapter(context!!)
    }

    override fun getPageResultRequestAsync(page: Int, pageSize: Int): Observable<ApiDataResult<List<Coupon>>> {

        return CouponRepository.getCourierCouponList(page * pageSize, pageSize, 0)
    }

}
