/*
 * Hosts two tabs and swaps a child fragment for each one into a single container. Tab 1 (the post
 * tab) asks for shop information first if it is still missing. The selected tab is saved in
 * onPause and restored when the view is created. Each resume asks the repository whether fail
 * notices exist since the last time the notice bar was opened, and toggles an animated badge. An
 * observed auth status shows or hides a float bar that starts identity verification.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.eltara.courier.R
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setIndicatorPadding
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.TextTipWindow
import com.eltara.courier.databinding.DispatchFragmentBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.ConfirmDialog
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Tab index 0 maps to DispatchManagerFragment (TAG_DISPATCH_SMS) and index 1 maps to
 * DispatchPostFragment (TAG_DISPATCH_POST), matching the order the tabs are added in
 * onViewCreated.
 */
class DispatchFragment : androidx.fragment.app.Fragment() {

    companion object {
        private const val TAG_DISPATCH_SMS = "TAG_DISPATCH_SMS"
        private const val TAG_DISPATCH_POST = "TAG_DISPATCH_POST"

        fun newInstance(): DispatchFragment {
            val args = Bundle()

            val fragment = DispatchFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Request code for the shop-info screen; onActivityResult uses it to decide whether the
         * pending dialog can be dismissed.
         */
        private const val REQCODE_FILL_MKT_INFO = 1001
        private const val REQUEST_CODE_AUTH = 100
    }


    private lateinit var viewBind: DispatchFragmentBinding
    /**
     * Lazy so it is created on first use, which is refreshAuthStatus in onViewCreated; onDestroy
     * calls cancel on it.
     */
    private val managerAuthHelper by lazy {
        ManagerAuthHelper()
    }

    /**
     * Non-null only after showDispatchTip actually showed a tip, which is what hideDispatchTip
     * checks.
     */
    private var tipWindow: TextTipWindow? = null
    /**
     * Kept so onActivityResult and onDestroyView can dismiss the dialog after the click handlers
     * have run.
     */
    private var fillMktConfirmDialog: ConfirmDialog? = null

    /**
     * Position 1 selects the post tab; every other value, including the 0 fallback from a null
     * tab, selects the SMS tab.
     */
    private fun selectTab(pos: Int) {
        if (pos == 1) {
            hideDispatchTip()
            // The post fragment is attached before the dialog opens, so the dialog sits on top of
            // the post tab.
            selectPostFragment()
            if (LoginData.getInstance().isNeedFillMktInfo) {
                fillMktConfirmDialog = context?.showAlert2(
                    "提示", "使用 驿站派件 请先完善店铺信息", "去完善", {
                        JAnalyticsUtil.countEvent("Pop-up_ClickPerfect")
                        val postcard = ARouter.getInstance().build("/mkt/save_mkt_info")
                        // completion resolves the route into postcard.destination, so a plain
                        // Intent can be built and the result comes back to this fragment's
                        // onActivityResult.
                        LogisticsCenter.completion(postcard)
                        startActivityForResult(
                            Intent(this@DispatchFragment.requireActivity(), postcard.destination)
                            , REQCODE_FILL_MKT_INFO
                        )
                    }, "取消", {
                        // Cancelling returns the user to tab 0 and its fragment, so the post tab
                        // is not left open without shop info.
                        viewBind.tabLayout.getTabAt(0)?.select()
                        selectTab(0)
                        it?.dismissAllowingStateLoss()
                    }
                )
                fillMktConfirmDialog?.setDialogCancelable(false, false)

                JAnalyticsUtil.countEvent("Pop-up_ShopIformationDefect")
            }
        } else {
            selectSmsFragment()
        }
    }

    /**
     * Holds the in-flight fail-notice request so that a new check or onDestroy can unsubscribe it.
     */
    private var checkHasFailNoticeTask: Subscription? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = DispatchFragmentBinding.inflate(inflater, container, false)

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.tabLayout.setIndicatorPadding(10, 10)

        // The insertion order fixes the indices: the first tab is 0 and the second is 1.
        viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText("快递员派件"))
        viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText("驿站代收"))
        viewBind.tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
        showDispatchTip()


        // The saved position is restored before the listener is added, so this initial selection
        // runs selectTab exactly once, through the explicit call.
        if (DispatchConfig.getTabPosition() == 1) {
            viewBind.tabLayout.getTabAt(1)?.select()
            selectTab(1)
        } else {
            viewBind.tabLayout.getTabAt(0)?.select()
            selectTab(0)
        }

        viewBind.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Saves the current time as notice_time, which later fail-notice checks send as their
        // start point, then hides the badge. It opens the record screen with a type chosen by the
        // selected tab: 0 gives "COURIERSEND" and any other tab gives "GOTNOTIFY".
        viewBind.layoutNotice.setOnClickListener {

            UserPref.putLong("notice_time", System.currentTimeMillis())
            viewBind.tvNoticeNum.visibility = View.GONE
            startActivity(
                SmsRecordManagerActivity.newIntent(
                    requireActivity(),
                    when (viewBind.tabLayout.selectedTabPosition) {
                        0 -> "COURIERSEND"
                        else -> "GOTNOTIFY"
                    }
                )
            )
        }

        // When the status is true, the float bar is hidden. When it is false, the bar is shown
        // with a button that starts verification under REQUEST_CODE_AUTH, and a successful result
        // sets the status to true through onActivityResult.
        ManagerAuthStatus.observe(viewLifecycleOwner, NoNullObserver {
            TransitionManager.beginDelayedTransition(viewBind.floatBar.root)
            if (it) {
                gone(viewBind.floatBar.root)
            } else {
                visible(viewBind.floatBar.root)
                viewBind.floatBar.root.findViewById<TextView>(R.id.tv_title)
                    .text = "使用短信派件/驿站代收，需完成实名认证"

                viewBind.floatBar.root.findViewById<Button>(R.id.btn_action).let {
                    it.text = "去完成 >"
                    it.setOnClickListener {
                        ManagerAuthHelper.navToIdCardAuth(
                            this,
                            REQUEST_CODE_AUTH
                        )
                    }
                }
            }
        })
        // Asks for the current status so the observer above runs with a fresh value.
        managerAuthHelper.refreshAuthStatus()
    }

    /**
     * The tip is shown only while DispatchConfig's flag is set; tapping it hides it.
     */
    private fun showDispatchTip() {
        if (DispatchConfig.isPostTipShow()) {
            tipWindow = TextTipWindow(requireContext(), viewBind.rootView).apply {
                setText("新版“驿站派件”功能，重磅发布！")
                setOffset(0, -dip2px(4f))
                setAnchorOffset(dip2px(30f), 0)
                show(viewBind.tabLayout)
            }
            tipWindow?.setOnClickListener {
                hideDispatchTip()
            }
        }
    }

    /**
     * Clearing the flag stops the tip from appearing again; it only happens if a tip was shown,
     * for example when the post tab is selected.
     */
    private fun hideDispatchTip() {
        if (tipWindow != null) {
            tipWindow?.hide()
            DispatchConfig.setIsPostTipShow(false)
        }
    }

    /**
     * Adds the SMS fragment the first time and re-attaches it afterwards, and detaches the post
     * fragment, so only one view fills the container while both instances stay in the manager.
     */
    private fun selectSmsFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val dispatchFragment = childFragmentManager.findFragmentByTag(TAG_DISPATCH_SMS)
        if (dispatchFragment == null) {
            fragmentTransaction.add(
                R.id.fragment_container,
                DispatchManagerFragment.newInstance(),
                TAG_DISPATCH_SMS
            )
        } else {
            fragmentTransaction.attach(dispatchFragment)
        }
        val postFragment = childFragmentManager.findFragmentByTag(TAG_DISPATCH_POST)
        postFragment?.let {
            fragmentTransaction.detach(postFragment)
        }
        fragmentTransaction
            .commit()
    }

    /**
     * Mirrors selectSmsFragment with the two tags swapped.
     */
    private fun selectPostFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val dispatchFragment = childFragmentManager.findFragmentByTag(TAG_DISPATCH_POST)
        if (dispatchFragment == null) {
            fragmentTransaction.add(
                R.id.fragment_container,
                DispatchPostFragment.newInstance(),
                TAG_DISPATCH_POST
            )
        } else {
            fragmentTransaction.attach(dispatchFragment)
        }
        val smsFragment = childFragmentManager.findFragmentByTag(TAG_DISPATCH_SMS)
        smsFragment?.let {
            fragmentTransaction.detach(smsFragment)
        }
        fragmentTransaction
            .commit()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        try {
            // Runs on every resume so the badge reflects notices that arrived while the screen was
            // away; exceptions are printed instead of propagated.
            checkHasFailRecord()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // This value is read back by DispatchConfig.getTabPosition in onViewCreated.
        DispatchConfig.setTabPosition(viewBind.tabLayout.selectedTabPosition)
    }

    private fun checkHasFailRecord() {
        checkHasFailNotice {
            if (it) {
                // The animation plays only when the badge is not already visible, so repeated
                // positive results do not replay it.
                if (viewBind.tvNoticeNum?.isVisible != true) {
                    viewBind.tvNoticeNum?.visibility = View.VISIBLE
                    viewBind.tvNoticeNum?.scaleX = 0f
                    viewBind.tvNoticeNum.translationX = -100f
                    viewBind.tvNoticeNum?.animate()
                        ?.translationX(0f)
                        ?.scaleX(1f)
                        ?.setInterpolator(AccelerateInterpolator())
                        ?.start()
                }
            } else {
                viewBind.tvNoticeNum?.visibility = View.GONE
            }
        }
    }

    private fun checkHasFailNotice(action: (Boolean) -> Unit) {
        // If the notice bar was never opened, -1 is sent as the last check time.
        val lastCheckTime = UserPref.getLong("notice_time", -1)
        // Cancels any earlier request so an older response cannot invoke the action after a newer
        // one.
        checkHasFailNoticeTask?.unsubscribe()
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the badge views are changed.
        checkHasFailNoticeTask = DispatchRepository.checkHasFailNotice(lastCheckTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckHasFailNoticeSubscriber(action))
    }

    override fun onDestroy() {
        super.onDestroy()
        checkHasFailNoticeTask?.unsubscribe()
        managerAuthHelper.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Setting the status to true makes the observer in onViewCreated hide the float bar.
        if (requestCode == REQUEST_CODE_AUTH && resultCode == Activity.RESULT_OK) {
            ManagerAuthHelper.setAuthStatus(true)
        } else if (requestCode == REQCODE_FILL_MKT_INFO) {
            // The dialog is dismissed only if the shop info is now complete; otherwise it stays
            // open and the user can try again.
            if (!LoginData.getInstance().isNeedFillMktInfo) {
                fillMktConfirmDialog?.dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        // Dismisses a still-showing dialog before the view it belongs to is torn down.
        if (fillMktConfirmDialog?.isDialogShowing() == true) {
            fillMktConfirmDialog?.dismissAllowingStateLoss()
        }

        super.onDestroyView()
    }
}
