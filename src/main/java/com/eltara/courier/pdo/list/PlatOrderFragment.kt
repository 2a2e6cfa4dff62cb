/*
 * Hosts the platform dispatch order screen: a three-page pager of order lists with tabs, a top bar
 * with a settings toggle, a data-board toggle and a search button, plus bars for announcements and
 * error states. onCreate fetches the view model and subscribes to it for the fragment's whole
 * life, while onViewCreated builds the pager and top bar and adds the observers that need the
 * view. The settings and data overlays are fragments placed in the parent's
 * R.id.home_fragment_overlay container; the top bar buttons toggle them and onBackPressed removes
 * them. The visible page reloads when the fragment is shown again or when the search screen
 * returns.
 */
package com.eltara.courier.pdo.list

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PdoOrderFragmentBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatOrderSearchActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatSignInDialog
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.PDOInformationShowFragment
import com.eltara.courier.mktcourier.holiday.HolidaySettingActivity
import com.eltara.courier.pdo.list.viewmodel.PlatOrderViewModel
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.setting.FastSettingFragment
import com.eltara.courier.pdo.setting.PDOSettingActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.web.TitleAndUrlWebView
import com.eltara.data.live.WorkerStatus
import com.qmuiteam.qmui.util.QMUIViewHelper

class PlatOrderFragment : Fragment() {
    companion object {
        /**
         * Passed to startActivityForResult by the search button; onActivityResult matches it to
         * refresh the current page.
         */
        const val REQUEST_CODE_SEARCH = 100
        /**
         * The arguments bundle is always empty; it is attached so the fragment has a non-null
         * arguments object.
         */
        fun newInstance(): PlatOrderFragment {
            val args = Bundle()
            val fragment = PlatOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewBind: PdoOrderFragmentBinding
    private lateinit var viewModel: PlatOrderViewModel

    /**
     * Lazy, so the helper reads activity on its first show or hide rather than when the fragment
     * is constructed.
     */
    private val progressHelper by lazy { ProgressHelper(activity) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be assigned before registerObservers, which dereferences it for
        // every subscription.
        viewModel = this.getViewModel(PlatOrderViewModel::class.java)
        registerObservers()
    }

    private fun registerObservers() {
        // RUNNING shows the progress helper with the event's message, or empty text when the
        // message is null; SUCCESS and FAILED both hide it.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                }
            }
        })

        // A null announcement hides the bar; any non-null value shows it again with the new
        // content.
        viewModel.announcement.observe(this, Observer { announce ->
            if (announce != null) {
                showAnnounceBar(announce)
            } else {
                hideAnnounceBar()
            }

        })

        viewModel.isSignIn.observe(this, Observer {
            // Compared with false so that a null value does not open the sign-in dialog.
            if (it == false) {
                showSignInDialog()
            }
        })

        viewModel.eventShowHolidayAlert.observe(this, EventObserver {
            showHolidayAlert()
        })
        // The pair holds the personal error code first and the business error code second.
        viewModel.errorType.observe(this, NoNullObserver {
            handleErrorType(it.first, it.second)
        })

    }


    private fun showHolidayAlert() {
        // Three actions: the first cancels today's holiday through the view model, the second
        // opens the holiday settings screen, and the third closes the dialog with no action.
        TripleAlertDialog()
            .title("提示")
            .content("您设置了今天为休假时间吗，请先取消休假才能开启接单。")
            .first("取消当日休假") {
                viewModel.cancelHoliday()
            }
            .second("重新设置休假时间") {
                startActivity(HolidaySettingActivity.newIntent(requireContext()))
            }
            .third("返回", null)
            .show(childFragmentManager, null)
    }

    private fun handleErrorType(personalErrorType: Int, businessErrorType: Int) {
        // Either non-zero code shows the bar. For example, (0, 2) shows it, and only (0, 0) hides
        // it.
        if (personalErrorType != 0 || businessErrorType != 0) {
            showErrorTypeBar(personalErrorType, businessErrorType)
        } else {
            hideErrorTypeBar()
        }
    }

    private fun showSignInDialog() {
        // Confirming the dialog calls the same signIn that the error bar's sign-in click uses.
        PlatSignInDialog()
            .confirmListenerListener { _, _ ->
                viewModel.signIn()
            }
            .show(childFragmentManager, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        viewBind = PdoOrderFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    private fun initTabAndPager() {
        // The child fragment manager owns the pages, which is why the getPendingFragment-style
        // lookups below search childFragmentManager.
        viewBind.viewPager.adapter = MyPageAdapter(childFragmentManager)
        viewBind.viewPager.pageMargin = 10f.dip2px()
        viewBind.tabSegment.setTabTextSize(14f.dip2px())
        viewBind.tabSegment.setDefaultNormalColor(color(R.color.font_color_black))
        viewBind.tabSegment.setDefaultSelectedColor(color(R.color.font_color_blue))
        viewBind.tabSegment.setIndicatorWidthAdjustContent(true)
        viewBind.tabSegment.setupWithViewPager(viewBind.viewPager, true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabAndPager()
        viewBind.topBar.setTitle("平台推单")
        // Right buttons are added data first, then search; each gets a generated id.
        val leftBtn = viewBind.topBar.addLeftImageButton(R.drawable.pdo_ic_nav_set, QMUIViewHelper.generateViewId())
        val dataBtn = viewBind.topBar.addRightImageButton(R.drawable.pdo_ic_nav_data, QMUIViewHelper.generateViewId())
        val rightBtn = viewBind.topBar.addRightImageButton(R.drawable.pdo_ic_nav_search, QMUIViewHelper.generateViewId())
        // Non-managers have the settings button hidden, although its click listener is still set
        // below.
        if (!LoginData.isManager()) {
            leftBtn.gone()
        }
        leftBtn.setOnClickListener {
            // Toggles the settings overlay. If the container holds anything other than
            // FastSettingFragment, such as the data board, replace swaps it for settings.
            if (parentFragmentManager.findFragmentById(R.id.home_fragment_overlay) is FastSettingFragment) {
                hideOverlay()
            } else {
                showSettingOverlay()
            }
        }
        dataBtn.setOnClickListener {
            // Same toggle for the data board: it closes only when the board itself is showing.
            if (parentFragmentManager.findFragmentById(R.id.home_fragment_overlay) is PDOInformationShowFragment) {
                hideOverlay()
            } else {
                showBoardOverlay()
            }
        }
        rightBtn.setOnClickListener {
            // The result comes back to onActivityResult under REQUEST_CODE_SEARCH.
            startActivityForResult(PlatOrderSearchActivity.newIntent(requireContext()), REQUEST_CODE_SEARCH)
        }

        // Bound to viewLifecycleOwner so these observers stop when the view is destroyed and never
        // touch a stale binding.
        viewModel.pendingTotal.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showNoticeNumber(it)
            }
        })

        WorkerStatus.observe(viewLifecycleOwner, Observer {
            // A null status also counts as not working, so the tip is shown under the data button
            // until the status is WORKING.
            if (it?.status != AcceptOrderStatus.WORKING) {
                PopupTip.showTip(dataBtn, R.drawable.ic_pdo_filter_close, "您尚未开始接单，去开启自动接单 > ")
            }
        })

        viewBind.errorTypeBar.apply {
            onPauseReasonClick = View.OnClickListener {
                // APPLY_SOURCE is reset to empty before the settings screen opens with the
                // PERSONAL apply type.
                PDOPageEntrance.APPLY_SOURCE = ""
                this@PlatOrderFragment.context?.startActivity(
                    PDOSettingActivity.newIntent(this@PlatOrderFragment.context, ApplyType.PERSONAL)
                )
            }
            onBadServiceReasonClick = View.OnClickListener {
                TitleAndUrlWebView.open(this@PlatOrderFragment.context, R.string.pdo_rule_service.string())
            }
            onOpenClick = View.OnClickListener {
                viewModel.openWorkStatus()
            }
            onSignInClick = View.OnClickListener {
                viewModel.signIn()
            }
        }
    }

    private fun refreshCurrentPage() {
        // The positions match MyPageAdapter.getItem; any other index does nothing.
        when (viewBind.viewPager.currentItem) {
            0 -> getPendingFragment()?.startLoad()
            1 -> getReceivedFragment()?.startLoad()
            2 -> getPayedFragment()?.startLoad()
        }
    }

    private fun getPendingFragment(): PlatOrderPendingFragment? {
        // Returns null when the page has not been created yet, so refreshCurrentPage skips the
        // load instead of failing.
        return childFragmentManager.fragments.filterIsInstance<PlatOrderPendingFragment>()
            .firstOrNull()
    }

    private fun getReceivedFragment(): PlatOrderReceivedFragment? {
        return childFragmentManager.fragments.filterIsInstance<PlatOrderReceivedFragment>()
            .firstOrNull()
    }

    private fun getPayedFragment(): PlatOrderPayedFragment? {
        return childFragmentManager.fragments.filterIsInstance<PlatOrderPayedFragment>()
            .firstOrNull()
    }

    /**
     * Called when a transaction shows or hides this fragment; the current page reloads only when
     * it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshCurrentPage()
        }
    }

    private fun showNoticeNumber(number: Int) {
        // The badge goes on tab 0, the pending list, raised by 4dp; a count of 0 removes it, and
        // notifyDataChanged redraws the tabs.
        val tab = viewBind.tabSegment.getTab(0)
        tab.setSignCountMargin(0, -(4f.dip2px()))
        if (number != 0) {
            tab.showSignCountView(context, number)
        } else {
            tab.hideSignCountView()
        }
        viewBind.tabSegment.notifyDataChanged()
    }

    private fun showSettingOverlay() {
        // Each call creates a new instance, so reopening settings does not keep the earlier
        // overlay's state.
        val fragment = FastSettingFragment()
        parentFragmentManager.beginTransaction()
            .replace(R.id.home_fragment_overlay, fragment)
            .commit()
    }

    private fun showBoardOverlay() {
        val fragment = PDOInformationShowFragment()
        parentFragmentManager.beginTransaction()
            .replace(R.id.home_fragment_overlay, fragment)
            .commit()
    }

    private fun hideOverlay(): Boolean {
        // Returns false when the container is empty or its fragment is not added, and true only
        // after a removal is committed.
        val fragment = parentFragmentManager.findFragmentById(R.id.home_fragment_overlay) ?: return false
        if (fragment.isAdded) {
            parentFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
            return true
        }
        return false
    }

    /**
     * getItem runs only when the pager needs a page the child fragment manager does not already
     * hold.
     */
    private class MyPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        companion object {
            /**
             * The title count drives getCount, so a new title needs a matching getItem branch, or
             * getItem throws IllegalStateException.
             */
            val TITLES = arrayOf("待取件", "已取件", "已支付")
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return TITLES[position]
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> PlatOrderPendingFragment.newInstance()
                1 -> PlatOrderReceivedFragment.newInstance()
                2 -> PlatOrderPayedFragment.newInstance()
                else -> throw IllegalStateException()
            }
        }

        override fun getCount(): Int {
            return TITLES.size
        }
    }


    /**
     * For the host activity: true means an overlay was closed and the back press is handled; false
     * lets normal back handling go on.
     */
    fun onBackPressed(): Boolean {
        return hideOverlay()
    }

    /**
     * The bar is made visible first, then filled with both codes.
     */
    private fun showErrorTypeBar(personalErrorType: Int, businessErrorType: Int) {
        viewBind.errorTypeBar.visible()
        viewBind.errorTypeBar.showErrorType(personalErrorType, businessErrorType)
    }

    private fun hideErrorTypeBar() {
        viewBind.errorTypeBar.gone()
    }


    private fun showAnnounceBar(announce: AD) {
        viewBind.announceBar.root.visible()
        viewBind.announceBar.tvAnnounce.text = announce.description.orEmpty()
        // A show event is reported each time a non-null announcement arrives, not only the first
        // time.
        ADSystem.reportShowEvent(announce._id, announce.pos, announce.url, announce.title)
        viewBind.announceBar.root.setOnClickListener {
            // With a null or empty url a tap does nothing: no click report and no navigation.
            if (!TextUtils.isEmpty(announce.url)) {
                ADSystem.reportClickEvent(announce._id, announce.pos, announce.url, announce.title)
                AppRouter.jump(context, announce.url)
            }
        }
    }

    private fun hideAnnounceBar() {
        viewBind.announceBar.root.gone()
    }

    /**
     * resultCode is not checked, so the page also reloads when search is cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SEARCH) {
            refreshCurrentPage()
        }

    }
}
