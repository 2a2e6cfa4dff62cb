/*
 * Shows the wallet screen: a pager of three wallet cards with a dot indicator, a tip line that
 * follows the selected card, a top notice banner, and buttons for deposit refund, rewards and
 * income/expense details. A WalletViewModel is fetched through the host activity. onResume asks it
 * to load wallet and notice data, and observers registered in onViewCreated update the status
 * view, banner and tip. Card index and wallet type use the same numbers 0, 1 and 2, so the
 * "extra_type" argument picks both the starting page and its tip. A guide dialog appears once,
 * remembered through a UserPref flag.
 */
package com.eltara.courier.mine.view.getcash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.databinding.FragmentWalletDetailBinding
import com.eltara.courier.mine.view.getcash.bean.WalletTipData
import com.eltara.courier.mine.view.platform_dispatch_orders.DepositRefundActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.CircleIndicator
import com.eltara.courier.mine.widget.ShadowGuideDialog
import com.eltara.courier.newcourier.module.coupon.ScaleTransformer
import com.qmuiteam.qmui.util.QMUIViewHelper
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class WalletDetailFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws, since it is lateinit.
     */
    lateinit var viewBind: FragmentWalletDetailBinding
    /**
     * Backing list for WalletCardAdapter, filled in order 0, 1, 2 by initWalletCardList, so a page
     * position equals its wallet type.
     */
    private val walletCardList: ArrayList<WalletCardFragment> by lazy { arrayListOf() }
    /**
     * Card fragments live in fields, so when the view is recreated the same instances go back into
     * the list instead of new ones.
     */
    private var hundredWalletCard: WalletCardFragment? = null
    private var wxWalletCard: WalletCardFragment? = null
    private var zfbWalletCard: WalletCardFragment? = null
    private lateinit var viewModel: WalletViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate, so it already exists when initView calls getWalletTipForType in
        // onViewCreated.
        viewModel = requireActivity().getViewModel(WalletViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBind = FragmentWalletDetailBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager is set up before observers attach, so an observer that fires at once can read
        // viewPager.currentItem safely.
        initView()
        registerObservers()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning from the detail, refund or reward screens reloads
        // wallet and notice data.
        viewModel.getWalletData(false)
        viewModel.getWalletNoticeData(false, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    private fun initView() {
        viewBind.topBar.setTitle("我的钱包")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { requireActivity().onBackPressed() }
        viewBind.topBar.addRightTextButton("收支明细", QMUIViewHelper.generateViewId())
            .setOnClickListener {
                startActivity(Intent(requireContext(), GetAndUseDetail::class.java))
            }

        // The list is still empty here; initWalletCardList fills it and calls notifyDataSetChanged
        // so the pager picks up the three pages.
        viewBind.viewPager.adapter = WalletCardAdapter(childFragmentManager)
        viewBind.viewPager.setPageTransformer(false, ScaleTransformer(viewBind.viewPager, 0.88f))
        // A negative margin pulls neighbouring cards 8dp closer, so their edges peek beside the
        // scaled current card.
        viewBind.viewPager.pageMargin = -dip2px(8f)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Fixed at 3 to match the three cards built in initWalletCardList; both must change
            // together.
            override fun getCount(): Int = 3

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // Both colours are transparent, so titles act only as click targets that jump to
                // their page, while the indicator draws the dots.
                simplePagerTitleView.normalColor = Color.TRANSPARENT
                simplePagerTitleView.selectedColor = Color.TRANSPARENT
                simplePagerTitleView.setOnClickListener { viewBind.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val drawableLinePagerIndicator = CircleIndicator(
                    context,
                    dip2px(2f),
                    dip2px(8f),
                    dip2px(6f),
                    3
                )
                return drawableLinePagerIndicator
            }
        }
        viewBind.indicator.navigator = commonNavigator
        // Links pager scroll and selection events to the indicator so the dots follow swipes.
        ViewPagerHelper.bind(viewBind.indicator, viewBind.viewPager)
        initWalletCardList()
        // For example, extra_type 2 opens page 2, and a missing argument opens page 0. Passing
        // false jumps there without animation.
        viewBind.viewPager.setCurrentItem(getIndexByWalletType(arguments?.getInt("extra_type", 0)), false)
        // Set directly because the page listener is added after setCurrentItem, so onPageSelected
        // does not run for the starting page.
        viewBind.walletTvTip.text = viewModel.getWalletTipForType(arguments?.getInt("extra_type", 0))
        viewBind.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Converts the selected position back to a wallet type and shows that type's tip.
                viewBind.walletTvTip.text = viewModel.getWalletTipForType(getWalletCardByIndex(position))
            }
        })

        viewBind.walletTvDepositRefund.setOnClickListener {
            // The result comes back through eventGotDepositAmount, which decides between a tip and
            // the refund screen.
            viewModel.getDepositAmount(true)
        }
        viewBind.walletTvReward.setOnClickListener {
            startActivity(Intent(requireContext(), MyRewardPage::class.java))
        }

        // The flag is saved before the dialog shows, so the guide appears at most once per stored
        // preference, however it is closed.
        if (!UserPref.getBoolean(SP_HAS_SHOW_WALLET_CARD_GUIDE_KEY, false)) {
            UserPref.putBoolean(SP_HAS_SHOW_WALLET_CARD_GUIDE_KEY, true)
            showWalletCardGuide()
        }
    }

    private fun registerObservers() {
        viewModel.getWalletStatus.observe(viewLifecycleOwner, NoNullObserver {
            // FAILED shows the error view, RUNNING shows loading, and any other status shows
            // content.
            when (it) {
                Status.FAILED -> viewBind.walletStatusView.showError()
                Status.RUNNING -> viewBind.walletStatusView.showLoading()
                else -> viewBind.walletStatusView.showContent()
            }
        })
        viewModel.walletNoticeData.observe(viewLifecycleOwner, NoNullObserver {
            adapterWalletNoticeData(it)
            // The tip is recomputed for the card on screen each time notice data arrives.
            viewBind.walletTvTip.text = viewModel.getWalletTipForType(getWalletCardByIndex(viewBind.viewPager.currentItem))
        })
        viewModel.eventGotDepositAmount.observe(viewLifecycleOwner, EventObserver {
            // Only a non-null amount whose TOTAL is exactly 0.0 shows the "no deposit" tip; a null
            // value or any other total opens DepositRefundActivity.
            if (it != null && it.TOTAL == 0.0) {
                requireContext().showTip("提示", "您尚未缴纳保证金或保证金已经退还", "知道了", null, null)
            }else {
                startActivity(DepositRefundActivity.newIntent(requireContext()))
            }
        })
    }

    private fun adapterWalletNoticeData(data: WalletTipData?) {
        // Null data leaves the banner, its text and its click listener as they were.
        if (data != null) {
            // Banner visibility depends on whether topNotice is empty, and a null notice sets
            // blank text.
            viewBind.walletFlTopTip.setGone(TextUtils.isEmpty(data.topNotice).not())
            viewBind.walletTvTopTip.text = data.topNotice ?: ""
            // The listener is replaced on every emission and captures the latest data; a click
            // does nothing when topNoticeUrl is empty.
            viewBind.walletFlTopTip.setOnClickListener {
                if (!TextUtils.isEmpty(data.topNoticeUrl)) {
                    WebHelper.openWeb(requireContext(), data.topNoticeUrl)
                }
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible card reaches the resumed state;
     * the other cards stop at started.
     */
    private inner class WalletCardAdapter constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return walletCardList[position]
        }

        override fun getCount(): Int = walletCardList.size
    }

    private fun showWalletCardGuide() {
        // Shown on childFragmentManager, so the dialog is tied to this fragment; the confirm
        // button only dismisses it.
        ShadowGuideDialog()
            .setGuideElementParams(
                intArrayOf(20),
                dip2px(151f),
                0,
                dip2px(96f),
                0,
                0,
                0,
                0,
                0,
                R.drawable.wallet_guide_element4
            )
            .setGuideOperationParams(R.drawable.icon_confirm, dip2px(93f)) {
                it.dismiss()
            }.show(childFragmentManager, null)
    }

    /**
     * Maps 1 and 2 to themselves and everything else, including null, to page 0.
     */
    private fun getIndexByWalletType(walletType: Int?): Int {
        return when (walletType) {
            1 -> 1
            2 -> 2
            else -> 0
        }
    }

    /**
     * The null checks keep existing cards, and clearing before adding stops duplicate entries when
     * initView runs again after the view is recreated.
     */
    private fun initWalletCardList() {
        if (hundredWalletCard == null) {
            hundredWalletCard = WalletCardFragment.newInstance(0)
        }
        if (wxWalletCard == null) {
            wxWalletCard = WalletCardFragment.newInstance(1)
        }
        if (zfbWalletCard == null) {
            zfbWalletCard = WalletCardFragment.newInstance(2)
        }
        walletCardList.clear()
        hundredWalletCard?.let { walletCardList.add(it) }
        wxWalletCard?.let { walletCardList.add(it) }
        zfbWalletCard?.let { walletCardList.add(it) }
        viewBind.viewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Inverse of getIndexByWalletType: any position other than 1 or 2 maps to type 0.
     */
    private fun getWalletCardByIndex(position: Int): Int {
        return when (position) {
            1 -> 1
            2 -> 2
            else -> 0
        }
    }

    companion object {
        /**
         * UserPref key for the flag that records whether the card guide has been shown.
         */
        private const val SP_HAS_SHOW_WALLET_CARD_GUIDE_KEY = "SP_HAS_SHOW_WALLET_CARD_GUIDE_KEY"
    }
}
