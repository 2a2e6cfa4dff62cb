/*
 * Shows a QR-code page for the current account and the ways to share it. startLoad, and later
 * refresh, fetch a SentCodeDetail from PDOService; display then picks one of three layouts from
 * its dispatchStatus and sets the benefit and card-status rows. The share image is generated once
 * through createAndDownload and cached in shareBitmap for both saving and sharing. All coroutines
 * run in uiScope on the main thread, and uiScope is cancelled in onDestroy. The needReload and
 * isSharing flags carry state across leaving and returning to the page, and onResume clears them.
 */
package com.eltara.martin.mine.view.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import com.dornemex.mylibrary.data.LoginData
import com.dornemex.mylibrary.util.UmengUtil
import com.eltara.constants.WebHelper
import com.eltara.courier.HomeActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyFragment
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.SentCodeDetail
import com.eltara.util.PageEntrance
import com.eltara.util.UmengEventCountHelper
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.market_qr_code_yx.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 优选二维码页面
 */
class QRCodeYXFragment : EasyFragment(), ISupportShare {

    /**
     * Set only by checkIfInAct, to whether detail.isActive() equals 1; shareToWX passes it on to
     * getYXUMMin.
     */
    private var isInAct = false
    /**
     * Set true when a share starts; if it is still true when the page resumes, onResume hides the
     * progress and clears it.
     */
    private var isSharing = false
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; Dispatchers.Main lets each
     * coroutine update views directly after its network call.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set just before leaving for the platform-order page, so the next onResume reloads the detail
     * once.
     */
    private var needReload = false

    override fun getLayoutResId(): Int = R.layout.market_qr_code_yx

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()

        if (needReload) {
            refresh()
            needReload = false
        }

        if (isSharing) {
            hideProgress()
            isSharing = false
        }
    }

    /**
     * The QR image is loaded from codeUrl here, before any detail arrives; the status-dependent
     * views are filled later by display.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        btnShowRight.setOnClickListener {
            (activity as? MarketQRCodeActivity)?.showPrivateQRCodePage()
        }

        shareWX.setOnClickListener {
            shareToWX()
        }

        shareWXCircle.setOnClickListener {
            shareToWXCircle()
        }

        shareDownload.setOnClickListener {
            saveToGallery()
        }

        // This is the first access of the lazy codeUrl, so the fragment must already be attached
        // to read its string resource.
        qrCodeView.load(codeUrl)
        qrCodeView.setOnClickListener {
            startActivity(
                Intent(context, QRCodeActivity::class.java)
                    .putExtra("extra_type", 1)
                    .putExtra("extra_title", "优选寄件码")
                    .putExtra("extra_url", codeUrl)
            )
        }

        itemGuide.setOnClickListener {
            WebHelper.openWeb(context, getString(R.string.pdo_qr_code_url_guide))
        }
        itemEarnMore.setOnClickListener {
            WebHelper.openWeb(context, getString(R.string.pdo_qr_code_url_earn_more))
        }
    }

    /**
     * These stay null until the first detail is displayed; a WX share made before that passes
     * nulls to getYXUMMin.
     */
    private var shareMinTitle: String? = null
    private var shareMinPic: String? = null
    private var shareMinPath: String? = null

    private fun display(detail: SentCodeDetail) {
        shareMinTitle = detail.dispatchInviteShareTitle
        shareMinPic = detail.dispatchInviteSharePic
        shareMinPath = detail.dispatchInviteShareUrl
        checkIfInAct(detail)
        // A status of 1 means opened, 2 or higher means closed, and 0 or below means not open; for
        // example, 3 shows the closed layout.
        when (detail.dispatchStatus) {
            1 -> displayOpened(detail)
            in 2..Int.MAX_VALUE -> displayClosed()
            else -> displayNotOpen()
        }
        // This must run after checkIfInAct and the status branch, because both of them set the
        // visibility of itemBenefit and itemCardStatus.
        checkItemsVisibility()
    }

    private fun checkItemsVisibility() {
        // If the fragment is active but the status is 0, the benefit row is visible and the card
        // row is gone, so the container shows without the divider.
        if (itemBenefit.isVisible || itemCardStatus.isVisible) {
            itemContainer.visible()
        } else {
            itemContainer.gone()
        }

        if (itemBenefit.isVisible && itemCardStatus.isVisible) {
            itemDivider.visible()
        } else {
            itemDivider.gone()
        }
    }

    private fun checkIfInAct(detail: SentCodeDetail) {
        isInAct = detail.isActive() == 1
        if (isInAct) {
            tvTip.visible()
            tvTip.text = "每单${detail.cashback}元返现"
            showBenefit(detail.cashbackCount, detail.cashback)
        } else {
            tvTip.gone()
            itemBenefit.gone()
        }
    }

    /**
     * The click listener is set again on every display, replacing the previous one.
     */
    private fun showBenefit(count: Int, unit: String) {
        itemBenefit.visible()
        tvBenefit.text = showBenefitDesc(count, unit)
        itemBenefit.setOnClickListener {
            WebHelper.openWeb(context, string(R.string.pdo_reward_url), true)
        }
    }

    private fun showBenefitDesc(count: Int, unit: String): CharSequence {
        return SpannableStringBuilder().apply {
            // When count is 0, the invitation text with the per-order unit is shown; otherwise a
            // count such as 5 is shown as "5笔" in orange.
            if (count == 0) {
                this.append("邀客户寄优选,单单多赚${unit}元")
            } else {
                this.append("已累计获得")
                this.append(SpannableUtil.color(color(R.color.font_color_orange), "$count笔"))
                this.append("返现")
            }
        }
    }

    private fun displayOpened(detail: SentCodeDetail) {
        layoutOpened.visible()
        layoutClosed.gone()
        layoutNotOpen.gone()
        itemCardStatus.visible()
        layoutShare.visible()

        // This value is captured when the layout is shown; after the dialog succeeds, refresh
        // calls display again, which rebinds the listener with the new status.
        val cardStatus = detail.dispatchCardStatus == 1

        if (cardStatus) {
            tvCardStatus.text = "已开启"
            tvCardStatus.setTextColor(color(R.color.font_color_orange))
        } else {
            tvCardStatus.text = "未开启"
            tvCardStatus.setTextColor(color(R.color.font_color_gray))
        }

        itemCardStatus.setOnClickListener {
            UpdateCardStatusDialog().isOpen(cardStatus)
                .setSuccessListener {
                    refresh()
                }
                .show(childFragmentManager, null)
        }
    }

    private fun displayClosed() {
        layoutOpened.gone()
        layoutClosed.visible()
        layoutNotOpen.gone()
        itemCardStatus.gone()
        layoutShare.gone()

        btnOpenDispatch.setOnClickListener {
            toWorkPlatform()
        }
    }

    private fun toWorkPlatform() {
        val intent = Intent(context, HomeActivity::class.java)
        // The "action" extra tells HomeActivity which page to open.
        intent.putExtra("action", "dispatchList")
        startActivity(intent)
    }

    private fun displayNotOpen() {
        layoutOpened.gone()
        layoutClosed.gone()
        layoutNotOpen.visible()
        itemCardStatus.gone()
        layoutShare.gone()

        btnGetCode.setOnClickListener {
            context?.let {
                it.showAlert(
                    "提示", "领取“优选寄件码”必须先开通“平台推单”", "取消", {},
                    "马上开启赚取", {
                        // The flag is set before navigating, so that returning to this page
                        // triggers a refresh in onResume.
                        needReload = true
                        PageEntrance.toOpenPlatformOrder(activity, "INVITE")
                    }
                )
            }
        }
    }

    /**
     * Errors here only go to defaultHandle; unlike startLoad, this does not touch multiStatusView,
     * so the current content stays on screen.
     */
    fun refresh() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {
            val detail = PDOService.getSentCodeDetail()
            display(detail)
        }
    }

    override fun startLoad() {
        super.startLoad()
        multiStatusView.showLoading()
        // Retrying calls startLoad again, which shows the loading state and fetches the detail
        // anew.
        multiStatusView.setOnRetryClickListener {
            startLoad()
        }
        // On failure the error state is shown; showContent is reached only after display has
        // completed without throwing.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            multiStatusView.showError()
            defaultHandle(throwable)
        }) {
            val detail = PDOService.getSentCodeDetail()
            display(detail)
            multiStatusView.showContent()
        }
    }

    private val codeUrl: String by lazy {
        val origin = getString(R.string.pdo_qr_code_url)
        // The resource string is a format pattern whose placeholder is filled with the account's
        // mktInfo.sign.
        origin.format(LoginData.getInstance().mktInfo.sign)
    }
    /**
     * This is filled on the first successful createAndDownload and recycled in onDestroy.
     */
    private var shareBitmap: Bitmap? = null
    private val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            showProgress("正在分享...")
            isSharing = true
        }

        override fun onResult(share_media: SHARE_MEDIA) {
            isSharing = false
            hideProgress()
            toast("分享成功")
            // Only the two WX targets record an event; any other platform reports success without
            // counting.
            when (share_media) {
                SHARE_MEDIA.WEIXIN -> UmengEventCountHelper.countEvent("Qrcode_youxuan_share_wechat")
                SHARE_MEDIA.WEIXIN_CIRCLE -> UmengEventCountHelper.countEvent("Qrcord_youxuan_share_moments")
                else -> {
                }
            }
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            isSharing = false
            hideProgress()
            toast("分享失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            isSharing = false
            hideProgress()
            toast("分享取消了")
        }
    }

    // Reuses the cached share image, otherwise generates and downloads it first
    private fun createAndDownload(next: (bitmap: Bitmap) -> Unit) {
        if (shareBitmap != null) {
            // When the bitmap is cached, next runs at once on the caller's thread, with no
            // progress shown.
            next(shareBitmap!!)
        } else {
            showProgress("正在加载图片...")
            uiScope.launch(CoroutineExceptionHandler { _, throwable ->
                hideProgress()
                defaultHandle(throwable)
            }) {
                val bitmap = withContext(Dispatchers.IO) {
                    // A null result becomes an empty string here rather than an error, so only a
                    // thrown failure reaches the exception handler.
                    val data = PDOService.API.createShareImage().dataOrThrow ?: ""
                    val picUrl =
                        "http://cc.courier.example/open/test/picture.do?method=downloadExclusivePic&pic=$data"
                    // The download and decode at 900×900 run on the IO dispatcher; withContext
                    // resumes on Main afterwards.
                    loadBitmap(this@QRCodeYXFragment, picUrl, 900, 900)
                }
                hideProgress()
                // If loadBitmap returns null, the progress is hidden but next is never called and
                // no message is shown.
                if (bitmap != null) {
                    shareBitmap = bitmap
                    next(bitmap)
                }
            }
        }
    }

    private fun saveToGallery() {
        createAndDownload {
            // A failure while saving is only printed; the user sees neither toast in that case.
            uiScope.launch(CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }) {
                if (FileSystem.saveToGallery(it)) {
                    toast("已保存到相册")
                    UmengEventCountHelper.countEvent("Qrcode_youxuan_savepaper")
                } else {
                    toast("保存失败")
                }
            }
        }
    }

    private fun shareToWXCircle() {
        createAndDownload {
            UmengUtil.shareImage(activity, it, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener)
        }
    }

    override fun shareToWX() {
        // This share does not use the bitmap; it builds its target from the share fields cached by
        // display.
        val url = UmengUtil.getYXUMMin(context, shareMinTitle, isInAct, shareMinPic, shareMinPath)
        UmengUtil.shareUMMin(activity, url, umShareListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any pending load before the cached bitmap is recycled.
        uiScope.cancel()
        shareBitmap?.recycle()
    }
}
