/*
 * A lazily loaded, view-cached page that lists coupons requested with 2 as the third argument and
 * shows them as read-only cards. Its adapter fills the same text fields as CouponAdapter but sets
 * no click handlers, so these rows cannot open the edit or share screens or save a QR code.
 */
package com.eltara.courier.newcourier.module.coupon.couponStatus

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.ui.BasePagingFragment
import com.eltara.courier.newcourier.data.remote.entity.resulte.Coupon
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
import rx.Observable

class InvalidFragment : BasePagingFragment<Coupon, InvalidFragment.InvalidAdapter>() {

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun createAdapter(): InvalidAdapter {
        return InvalidAdapter()
    }

    override fun getPageResultRequestAsync(page: Int, pageSize: Int): Observable<ApiDataResult<List<Coupon>>> {
        // The offset is page times pageSize: page 3 with pageSize 10 asks for items starting at
        // 30.
        return CouponRepository.getCourierCouponList(page * pageSize, pageSize, 2)
    }

    class InvalidAdapter : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.rv_item_invalid) {

        override fun convert(helper: BaseViewHolder, coupon: Coupon) {
            helper.setText(R.id.tv_coupon_name, coupon.title)
            helper.setText(R.id.tv_coupon_money, coupon.discountDesc)
            helper.setText(R.id.tv_getpeoples_count, coupon.getuserscount.toString() + "人/" + coupon.getcount + "张")
            helper.setText(R.id.tv_used_count, coupon.usecount.toString() + "张")
            // The issued figure adds quantity and sendcount, so 50 and 5 show as 55张.
            helper.setText(R.id.tv_get_count, (coupon.quantity + coupon.sendcount).toString() + "张")
        }
    }
}
