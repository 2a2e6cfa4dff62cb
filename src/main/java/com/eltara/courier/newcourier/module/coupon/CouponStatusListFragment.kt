/*
 * Shows coupons on three pager pages under a tab strip, with a create button and a card that opens
 * binding settings. An activity-scoped shared view model lets another screen switch this list to
 * the underway tab once a coupon is created. initTab attaches the pager adapter to the tabs and
 * then rebuilds the tabs at the indexes the adapter uses. Repository totals add counts to the
 * first two tab titles, and the channel coupon data chooses the description's style.
 */
package com.eltara.courier.newcourier.module.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.Navigation

import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.CouponStatusFragmentBinding
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository

class CouponStatusListFragment : EasyVBFragment<CouponStatusFragmentBinding>() {

    companion object {
        const val TAB_NOT_STARTED = 0
        const val TAB_UNDERWAY = 1
        const val TAB_INVALID = 2

    }

    /**
     * Taken from the activity, so other fragments in the same activity share this instance and its
     * events; it is set in onCreate before its event is observed.
     */
    private lateinit var shareViewModel: CouponShareViewModel

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CouponStatusFragmentBinding {
        return CouponStatusFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareViewModel = getViewModel(requireActivity(), CouponShareViewModel::class.java)

        // Jump to the underway tab once a new coupon has been created
        shareViewModel.createCouponSuccessEvent.observe(this, EventObserver {
            myViewBinding.tabLayout.getTabAt(TAB_UNDERWAY)?.select()
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        myViewBinding.btnCreate.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_list_to_edit)
        }

        myViewBinding.cardView.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_list_to_bind_setting)
        }

        initTab()
        // The refresh is requested before observing, and the observer ignores a null response or
        // null data instead of resetting the style.
        CouponRepository.refreshChannelCoupons()

        CouponRepository.getChannelCoupons().observe(this) {
            it?.data?.let { data ->
                setTipStyle(data.hasExpiredCoupons())
            }
        }
    }

    private fun setTipStyle(isExpired: Boolean) {
        myViewBinding.tvDesc.background = if (isExpired)
            ContextCompat.getDrawable(requireContext(), R.drawable.tips_new_function)
        else
            null

        // Both branches set every property, so a later non-expired result undoes the expired look:
        // the background is cleared, the size returns to 14f and the color returns to gray.
        myViewBinding.tvDesc.textSize = if (isExpired) 12f else 14f
        myViewBinding.tvDesc.setTextColor(
                color(
                        if (isExpired) R.color.white else R.color.font_color_gray
                )
        )
        myViewBinding.tvDesc.text = if (isExpired) {
            "优惠券已过期"
        } else {
            "立即绑定"
        }
    }

    private fun initTab() {
        myViewBinding.viewPager.adapter = CouponPageAdapter(childFragmentManager)
        myViewBinding.tabLayout.setupWithViewPager(myViewBinding.viewPager)

        // setupWithViewPager creates tabs from the adapter's page titles, so they are replaced
        // here so that each tab's index equals the TAB_ constant that getItem maps to the same
        // page.
        myViewBinding.tabLayout.removeAllTabs()
        myViewBinding.tabLayout.addTab(myViewBinding.tabLayout.newTab().setText("未开始"), TAB_NOT_STARTED)
        myViewBinding.tabLayout.addTab(myViewBinding.tabLayout.newTab().setText("进行中"), TAB_UNDERWAY)
        myViewBinding.tabLayout.addTab(myViewBinding.tabLayout.newTab().setText("已失效"), TAB_INVALID)
        // The underway page is selected by default each time the view is set up.
        myViewBinding.tabLayout.getTabAt(TAB_UNDERWAY)?.select()

        CouponRepository.listingOfNotStart.total.observe(this) {
            // A null or zero total keeps the plain title, and a total of 5 appends "(5)".
            val tabName = if (it != null && it > 0) {
                "未开始($it)"
            } else {
                "未开始"
            }
            myViewBinding.tabLayout.getTabAt(TAB_NOT_STARTED)?.text = tabName
        }

        CouponRepository.listingOfUnderway.total.observe(this) {
            val tabName = if (it != null && it > 0) {
                "进行中($it)"
            } else {
                "进行中"
            }
            myViewBinding.tabLayout.getTabAt(TAB_UNDERWAY)?.text = tabName
        }

    }

    override fun isEnableCacheView(): Boolean = true

    private class CouponPageAdapter(fm: FragmentManager)
        : FragmentPagerAdapter(fm) {
        /**
         * Positions match the TAB_ constants 0 to 2, and any other position throws, so getCount
         * must stay equal to the number of constants.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            TAB_NOT_STARTED -> CouponNotStartedFragment()
            TAB_UNDERWAY -> CouponUnderwayFragment()
            TAB_INVALID -> CouponInvalidFragment()
            else -> throw IllegalStateException()
        }

        override fun getCount(): Int = 3
    }

}
