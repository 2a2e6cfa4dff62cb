/*
 * Shows a paged list of coupons from CouponShareViewModel, requesting the listing with argument 0.
 * The view model is looked up in onAttach, so getListing works only after the fragment is
 * attached. An empty list shows a status view whose retry control opens the edit screen, and each
 * load also forces a refresh.
 */
package com.eltara.courier.newcourier.module.coupon

import android.content.Context
import android.view.View

import androidx.navigation.Navigation

import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.newcourier.module.coupon.entity.Coupon

class CouponNotStartedFragment : PagingFragment<Coupon>() {

    private lateinit var viewModel: CouponShareViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach so requireActivity() has a host activity to pass in.
        viewModel = getViewModel(requireActivity(), CouponShareViewModel::class.java)
    }

    override fun getListing(): Listing<Coupon> =
        viewModel.getListing(0)

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setEmptyText("使用优惠券，可吸引更多客户与订单")
            emptyRetryText = ""
            // The empty-state retry control navigates via action_list_to_edit rather than
            // reloading.
            emptyRetryListener = View.OnClickListener { view ->
                Navigation.findNavController(view!!).navigate(R.id.action_list_to_edit)
            }
        }
    }

    override fun startLoad() {
        super.startLoad()
        // Each startLoad also forces a manual refresh after the base class's own load steps.
        refreshManually()
    }

    override fun createAdapter(): CouponStatusAdapter {
        return CouponStatusAdapter(requireContext())
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }
}
