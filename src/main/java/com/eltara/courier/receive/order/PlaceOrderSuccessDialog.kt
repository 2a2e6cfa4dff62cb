/*
 * Shows a centered dialog after an order is placed, with a print button that shows a count, an
 * optional banner image, and continue and close actions. Callers use show, which puts the count
 * and banner URL into the arguments and keeps the two callbacks in fields. onViewCreated reads the
 * arguments and wires the buttons, and bindAd both shows and clears the banner. find returns the
 * instance on screen by tag, so updateAd can replace its banner.
 */
package com.eltara.courier.receive.order

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.eltara.constants.WebHelper
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogPlaceOrderSuccessBinding

/**
 * 下单成功弹窗
 * - 中央广告弹窗
 * - 点击广告跳转活动页
 * - 立即打印按钮展示打印数量
 * - 点击 X 关闭
 */
class PlaceOrderSuccessDialog : BaseVBDialogFragment<DialogPlaceOrderSuccessBinding>() {

    /**
     * These callbacks live only in fields, not in the arguments Bundle. A null callback means the
     * button just dismisses.
     */
    private var printAction: (() -> Unit)? = null
    private var continueAction: (() -> Unit)? = null

    companion object {
        private const val TAG = "PlaceOrderSuccessDialog"
        private const val ARG_PRINT_COUNT = "arg_print_count"
        private const val ARG_BANNER_URL = "arg_banner_url"

        fun show(fm: FragmentManager, printCount: Int, bannerUrl: String?, onContinue: (() -> Unit)? = null, onPrint: (() -> Unit)? = null) {
            // Returns without showing when the manager is destroyed or has saved its state, since
            // a normal commit at that point throws IllegalStateException.
            if (fm.isDestroyed || fm.isStateSaved) return
            PlaceOrderSuccessDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PRINT_COUNT, printCount)
                    putString(ARG_BANNER_URL, bannerUrl)
                }
                continueAction = onContinue
                printAction = onPrint
            }.show(fm, TAG)
        }

        fun find(fm: FragmentManager): PlaceOrderSuccessDialog? {
            // Gives null when no fragment has this tag or it is some other type.
            return fm.findFragmentByTag(TAG) as? PlaceOrderSuccessDialog
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPlaceOrderSuccessBinding.inflate(inflater, container, false)

    /**
     * Applies the same guard to callers that call show or showNow on an instance directly.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed || manager.isStateSaved) return
        super.show(manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed || manager.isStateSaved) return
        super.showNow(manager, tag)
    }

    override val gravity: Int get() = Gravity.CENTER

    override val widthRatio: Float get() {
        // 宽度 86%
        return 0.86f
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give 0, so the button then reads "立即打印(0)".
        val printCount = arguments?.getInt(ARG_PRINT_COUNT) ?: 0
        val bannerUrl = arguments?.getString(ARG_BANNER_URL)

        viewBind.btnPrint.text = "立即打印(${printCount})"

        // 广告图与点击
        bindAd(bannerUrl)

        viewBind.btnContinue.setOnClickListener {
            // The dialog is dismissed first, then the callback runs.
            dismiss()
            continueAction?.invoke()
        }

        viewBind.btnPrint.setOnClickListener {
            dismiss()
            printAction?.invoke()
        }

        viewBind.ivClose.setOnClickListener { dismiss() }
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

    /**
     * 已弹窗情况下更新广告内容
     */
    fun updateAd(bannerUrl: String?) {
        // Returns before touching any views when the fragment is not added or has no view; the new
        // URL is then not stored either.
        if (!isAdded || view == null) return
        // Writing the URL back into the arguments makes a later onViewCreated show this banner
        // instead of the first one.
        arguments?.putString(ARG_BANNER_URL, bannerUrl)
        bindAd(bannerUrl)
    }

    private fun bindAd(bannerUrl: String?) {
        // A null or empty URL hides the image and drops its listener, so a banner cleared by
        // updateAd can no longer be tapped.
        if (bannerUrl.isNullOrEmpty()) {
            viewBind.ivAd.gone()
            viewBind.ivAd.setOnClickListener(null)
            return
        }
        viewBind.ivAd.visible()
        viewBind.ivAd.load(bannerUrl)
        // The tap opens one fixed page, whatever banner URL was loaded.
        viewBind.ivAd.setOnClickListener {
            WebHelper.openWeb(context, "http://m.express-portal.example/h5activities/welfare/index.html?IOSCustomWebViewFlag=newWebView#/")
        }
    }
}
