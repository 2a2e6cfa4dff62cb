/*
 * Displays a paged list of coupons taken from CouponShareViewModel's listing 2, with the cached
 * view and lazy loading turned on, and binds each coupon's title, discount text and counts into
 * rv_item_invalid rows. The view model is fetched from the host activity when the fragment
 * attaches, and getListing later reads it. startLoad forces a refresh straight after the base
 * setup. When the list is empty, the status view's tap handler navigates to the coupon edit
 * destination.
 */
package com.eltara.courier.newcourier.module.coupon

import android.content.Context
import android.view.View
import androidx.navigation.Navigation
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.newcourier.module.coupon.entity.Coupon

class CouponInvalidFragment : PagingFragment<Coupon>() {

    private lateinit var viewModel: CouponShareViewModel

    /**
     * The view model comes from requireActivity(), not from this fragment, so it must be assigned
     * here before getListing dereferences the lateinit field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = requireActivity().getViewModel(CouponShareViewModel::class.java)
    }

    override fun getListing(): Listing<Coupon> {
        // 2 selects the invalid coupon list
        return viewModel.getListing(2)
    }

    override fun startLoad() {
        super.startLoad()
        // Runs after the base class's own startLoad work, so the list is always reloaded whenever
        // loading starts.
        refreshManually()
    }

    override fun createAdapter(): InvalidAdapter {
        return InvalidAdapter()
    }

    override fun createStatusView(context: Context): AbsStatusView? {
        return DefaultStatusView(context).apply {
            setEmptyText("使用优惠券，可吸引更多客户与订单")
            // The retry label is blanked, and the listener below handles a tap on the empty view.
            emptyRetryText = ""
            emptyRetryListener = View.OnClickListener {
                // Finds the NavController from the tapped view, so this view must sit inside a
                // navigation host for the action to resolve.
                Navigation.findNavController(it!!)
                    .navigate(R.id.action_list_to_edit)
            }
        }
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    class InvalidAdapter : DiffAdapter<Coupon>(R.layout.rv_item_invalid) {
        override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
            // Rows are matched by coupon id alone.
            return oldItem.id == newItem.id
        }

        override fun convert(helper: BaseViewHolder, coupon: Coupon) {
            helper.setText(R.id.tv_coupon_name, coupon.title)
            helper.setText(R.id.tv_coupon_money, coupon.discountDesc)
            helper.setText(R.id.tv_getpeoples_count, "${coupon.getuserscount}人/${coupon.getcount}张")
            helper.setText(R.id.tv_used_count, "${coupon.usecount}张")
            // The issued total is quantity plus sendcount, so quantity 50 with sendcount 10 shows
            // "60张".
            helper.setText(R.id.tv_get_count, "${coupon.quantity + coupon.sendcount}张")
        }

        override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
            return false
        }
    }
}
