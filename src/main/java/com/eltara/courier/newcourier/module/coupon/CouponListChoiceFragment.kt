/*
 * Shows a paged list of coupons where the user can mark one at a time and exposes that choice to
 * the host activity. The base class gets its per-page request from getPageResultRequestAsync and
 * its adapter from createAdapter. Clicking a row stores that position in the adapter, which
 * redraws every row so only that row's check button is selected. selectCoupon then reads the item
 * at the stored position back.
 */
package com.eltara.courier.newcourier.module.coupon

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.ui.BasePagingFragment
import com.eltara.courier.base.util.TransparentDividerDecoration
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
import rx.Observable

/**
 * 选择优惠券的列表
 */
class CouponListChoiceFragment : BasePagingFragment<Coupon, CouponListChoiceFragment.CouponChoiceAdapter>() {

    companion object {
        fun newInstance(): CouponListChoiceFragment {
            return CouponListChoiceFragment()
        }
    }

    override fun createAdapter(): CouponChoiceAdapter {
        return CouponChoiceAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return TransparentDividerDecoration(10f)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Clicking the already chosen row keeps it chosen, because selectPos ignores an unchanged
        // position.
        getAdapter().setOnItemClickListener { _, _, position ->
            getAdapter().selectPos(position)
        }
    }

    val selectCoupon: Coupon?
        get() {
            return getAdapter().getSelectCoupon()
        }

    override fun getPageResultRequestAsync(page: Int, pageSize: Int): Observable<ApiDataResult<List<Coupon>>> {
        // The first argument is an offset derived from the page index: page 2 with pageSize 20
        // asks for 20 items starting at item 40. The third argument here is 3.
        return CouponRepository.getCourierCouponList(page * pageSize, pageSize, 3)
    }

    class CouponChoiceAdapter : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.coupon_item_choice) {
        /**
         * -1 means nothing is selected yet, and getSelectCoupon returns null for it.
         */
        private var selectedItemPos = -1

        override fun convert(helper: BaseViewHolder, item: Coupon) {
            helper.setText(R.id.tv_coupon_name, item.title)
            helper.setText(R.id.tv_coupon_money, item.discountDesc)
            helper.setText(R.id.tv_getpeoples_count, "领取人数/张数\n${item.getuserscount}人/${item.getcount}张")
            helper.setText(R.id.tv_used_count, "已使用\n${item.usecount}张")
            helper.setText(R.id.tv_get_count, "发放数量\n${item.quantity + item.sendcount}张")

            val ib = helper.getView<ImageButton>(R.id.btn_check)
            // Each bound row recomputes its check state from the stored position, which is why
            // selectPos can simply redraw all rows instead of tracking the previous one.
            ib.isSelected = (selectedItemPos == helper.adapterPosition)
        }

        fun selectPos(newPos: Int) {
            val oldPos = selectedItemPos
            if (oldPos != newPos) {
                selectedItemPos = newPos
                notifyDataSetChanged()
            }
        }

        fun getSelectCoupon(): Coupon? {
            // The stored value is the adapter position recorded at click time, and getItem maps it
            // to the data item at that index.
            return if (selectedItemPos != -1) getItem(selectedItemPos) else null
        }
    }
}
