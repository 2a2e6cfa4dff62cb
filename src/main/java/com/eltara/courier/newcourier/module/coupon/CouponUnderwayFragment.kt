/*
 * Shows one paged list of coupons. Its data comes from a view model that onAttach gets from the
 * host activity; getListing asks that view model for status 1, and startLoad forces a manual
 * refresh. Cached views and lazy loading are turned on. When the list is empty, a tap on the retry
 * area of the status view opens the coupon edit screen.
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

/**
 * 优惠券列表
 *
 */
class CouponUnderwayFragment : PagingFragment<Coupon>() {

    /**
     * Set in onAttach, so getListing must not run before the fragment is attached or the lateinit
     * property throws.
     */
    private lateinit var viewModel: CouponShareViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel =
            requireActivity().getViewModel(
                CouponShareViewModel::class.java
            )
    }


    override fun getListing(): Listing<Coupon> {
        // Status 1 selects which coupons this list asks the shared view model for.
        return viewModel.getListing(1)
    }

    override fun startLoad() {
        super.startLoad()
        // Runs after the base start logic and forces a reload instead of relying on what the
        // listing already holds.
        refreshManually()
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setEmptyText("使用优惠券，可吸引更多客户与订单")
            emptyRetryText = ""
            emptyRetryListener = View.OnClickListener {
                // Finds the controller from the clicked view, so this works only while the
                // fragment sits in a navigation graph that defines action_list_to_edit.
                Navigation.findNavController(it).navigate(R.id.action_list_to_edit)
            }
        }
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

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)


    }
}
