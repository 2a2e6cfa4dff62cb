/*
 * Shows the courier's preferred send-code page, with a QR code, a cash-back hint and share or save
 * actions, all driven by a SentCodeDetail loaded from PDOService. Both startLoad and refresh load
 * the detail on uiScope and pass it to display, which sets the header, picks the opened, closed or
 * not-open layout and then fixes container visibility. The share actions go through
 * createAndDownload, which builds the QR image once and caches it in shareBitmap. needReload and
 * isSharing are flags that onResume checks.
 */
package com.eltara.courier.mine.view.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.constants.WebHelper
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.MarketQrCodeYxBinding
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.jiguang.JShareUtil
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.SentCodeDetail
import com.eltara.courier.pojo.login.LoginData
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.MapperShareData
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description：优选寄件码页面
 */
class QRCodeYXFragment : EasyVBFragment<MarketQrCodeYxBinding>(), ISupportShare {

    //需要更新视图
    internal var needReload = false
    /**
     * Share data for the WeChat mini program, copied from the latest detail by display; they stay
     * null until the first load succeeds.
     */
    private var shareMinTitle: String? = null
    private var shareMinPic: String? = null
    private var shareMinPath: String? = null
    /**
     * Cached share image, reused by every later share or save and recycled in onDestroy.
     */
    private var shareBitmap: Bitmap? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; Main lets coroutines touch
     * views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MarketQrCodeYxBinding {
        return MarketQrCodeYxBinding.inflate(inflater, container, false)
    }

    /**
     * Reloads once per set of needReload, then clears the flag so later resumes do not fetch
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (this.needReload) {
            refresh()
            this.needReload = false
        }

        // Clears the progress dialog after a moments share even when no share callback has reset
        // isSharing.
        if (isSharing) {
            hideProgress()
            isSharing = false
        }
    }

    /**
     * Wires the static controls; the content that depends on the server data is filled later by
     * display.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        myViewBinding.btnShowRight.setOnClickListener {
            (activity as? MarketQRCodeActivity)?.showPrivateQRCodePage()
        }

        myViewBinding.viewYxContent.apply {
            shareWX.setOnClickListener { shareToWX() }
            shareWXCircle.setOnClickListener { shareToWXCircle() }
            // The storage permission is requested first, and saveToGallery runs only from the
            // grant callback.
            shareDownload.setOnClickListener { PermissionTools.request(this@QRCodeYXFragment, PermissionTools.permissionStorage) { saveToGallery() } }
            // Reading codeUrl here is its first use, so the sign is read from LoginData when the
            // view is built.
            qrCodeView.load(codeUrl)

            qrCodeView.setOnClickListener {
                startActivity(Intent(context, QRCodeActivity::class.java).putExtra("extra_type", 1).putExtra("extra_title", "优选寄件码").putExtra("extra_url", codeUrl))
            }

        }
        myViewBinding.itemGuide.setOnClickListener { WebHelper.openWeb(context, getString(com.eltara.courier.R.string.pdo_qr_code_url_guide)) }
        myViewBinding.itemEarnMore.setOnClickListener { WebHelper.openWeb(context, getString(com.eltara.courier.R.string.pdo_qr_code_url_earn_more)) }
    }

    /**
     * Formats the resource template with the current sign only once per fragment instance, so a
     * later change to the sign is not picked up.
     */
    private val codeUrl by lazy {
        val url = getString(com.eltara.courier.R.string.pdo_qr_code_url)
        return@lazy url.format(LoginData.getInstance().mktInfo.sign)
    }

    /**
     * Each call sets every section's visibility again, so a refresh after a status change replaces
     * the previous layout.
     */
    private fun display(detail: SentCodeDetail) {
        shareMinTitle = detail.dispatchInviteShareTitle
        shareMinPic = detail.dispatchInviteSharePic
        shareMinPath = detail.dispatchInviteShareUrl

        // Runs before the layout branch because it sets itemBenefit, which checkItemsVisibility
        // reads.
        checkIfInAct(detail)
        // A dispatchStatus of 1 means opened, 2 or more means closed, and 0 or a negative value
        // means not open.
        val openedFlag = detail.dispatchStatus == 1
        val closedFlag = detail.dispatchStatus > 1
        if (openedFlag) {
            displayOpened(detail)
        } else if (closedFlag) {
            displayClosed()
        } else {
            displayNotOpen()
        }
        // Must come last, after both itemBenefit and itemCardStatus have their final visibility.
        checkItemsVisibility()
    }

    // 检查 item 的显隐性，因为相关视图都在 itemContainer 内，需做视图最佳适配
    private fun checkItemsVisibility() {
        // With benefit visible and card status gone, the container shows and the divider hides;
        // only when both are visible does the divider appear.
        if (!(myViewBinding.viewYxContent.itemBenefit.visibility == View.VISIBLE) && !(myViewBinding.viewYxContent.itemCardStatus.visibility == View.VISIBLE)) {
            myViewBinding.viewYxContent.itemContainer.gone()
        } else {
            myViewBinding.viewYxContent.itemContainer.visible()
        }

        if ((myViewBinding.viewYxContent.itemBenefit.visibility == View.VISIBLE) && (myViewBinding.viewYxContent.itemCardStatus.visibility == View.VISIBLE)) {
            myViewBinding.viewYxContent.itemDivider.visible()
        } else {
            myViewBinding.viewYxContent.itemDivider.gone()
        }
    }

    /**
     * True only when detail.isActive is 1; it is also passed to the mini-program share.
     */
    private var isInAct: Boolean = false
    private fun checkIfInAct(detail: SentCodeDetail) {
        isInAct = detail.isActive == 1
        if (isInAct) {
            // 活动中
            myViewBinding.tvTip.visible()
            myViewBinding.tvTip.text = "每单${detail.cashback}元返现"

            showBenefit(detail.cashbackCount, detail.cashback)
        } else {
            myViewBinding.tvTip.gone()
            myViewBinding.viewYxContent.itemBenefit.gone()
        }
    }

    // 显示【已赚取/返现】
    private fun showBenefit(count: Int, unit: String) {
        myViewBinding.viewYxContent.itemBenefit.visible()
        myViewBinding.viewYxContent.tvBenefit.text = showBenefitDesc(count, unit)
        myViewBinding.viewYxContent.itemBenefit.setOnClickListener { WebHelper.openWeb(context, string(com.eltara.courier.R.string.pdo_reward_url), true) }
    }

    // 设置 【已赚取/返现】描述性文案
    private fun showBenefitDesc(count: Int, unit: String): CharSequence {
        val sb = SpannableStringBuilder()

        // For example, count 0 with unit "2" gives an invite line quoting 2 yuan, while count 3
        // gives an accumulated-cash-back line with "3笔" coloured orange.
        if (count == 0) {
            sb.append("邀客户寄优选,单单多赚${unit}元")
        } else {
            sb.append("已累计获得")
            sb.append(SpannableUtil.color(color(com.eltara.courier.R.color.font_color_orange), "${count}笔"))
            sb.append("返现")
        }

        return sb
    }

    // 已开启
    private fun displayOpened(detail: SentCodeDetail) {
        myViewBinding.viewYxContent.layoutOpened.visible()
        myViewBinding.viewYxContent.layoutClosed.gone()
        myViewBinding.viewYxContent.layoutNotOpen.gone()

        // 卡片状态
        myViewBinding.viewYxContent.itemCardStatus.visible()
        myViewBinding.viewYxContent.layoutShare.visible()

        // 如果卡片处于开启状态，则显示开启
        val isCardOpened = detail.dispatchCardStatus == 1
        // isCardOpened is captured by the click listener below, so the dialog opens with the state
        // from the last display.
        if (isCardOpened) {
            myViewBinding.viewYxContent.tvCardStatus.text = "已开启"
            myViewBinding.viewYxContent.tvCardStatus.setTextColor(color(com.eltara.courier.R.color.font_color_orange))
        } else {
            myViewBinding.viewYxContent.tvCardStatus.text = "未开启"
            myViewBinding.viewYxContent.tvCardStatus.setTextColor(color(com.eltara.courier.R.color.font_color_gray))
        }

        // A successful card toggle reloads the detail so the label and colour reflect the new
        // server state.
        myViewBinding.viewYxContent.itemCardStatus.setOnClickListener {
            UpdateCardStatusDialog()
                .isOpen(isCardOpened)
                .setSuccessListener {
                    refresh()
                }
                .show(childFragmentManager, null)
        }
    }

    // 已关闭
    private fun displayClosed() {
        myViewBinding.viewYxContent.layoutOpened.gone()
        myViewBinding.viewYxContent.layoutClosed.visible()
        myViewBinding.viewYxContent.layoutNotOpen.gone()

        myViewBinding.viewYxContent.itemCardStatus.gone()
        myViewBinding.viewYxContent.layoutShare.gone()


        // In the closed state, the only action sends the user to the dispatch list.
        myViewBinding.viewYxContent.btnOpenDispatch.setOnClickListener {
            toWorkPlatform()
        }

    }

    /**
     * HomeActivity is opened with the action extra "dispatchList".
     */
    private fun toWorkPlatform() {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("action", "dispatchList")
        startActivity(intent)
    }

    // 未开通
    private fun displayNotOpen() {
        myViewBinding.viewYxContent.layoutOpened.gone()
        myViewBinding.viewYxContent.layoutClosed.gone()
        myViewBinding.viewYxContent.layoutNotOpen.visible()

        myViewBinding.viewYxContent.itemCardStatus.gone()
        myViewBinding.viewYxContent.layoutShare.gone()


        // A positive answer opens the same dispatch list as the closed state.
        myViewBinding.viewYxContent.btnGetCode.setOnClickListener {
            context?.showAlert(title = "提示", content = "领取“优选寄件码”必须先开通“平台推单”",
                    negativeText = "取消", onNegative = { _ -> },
                    positiveText = "马上开启赚取", onPositive = {
                toWorkPlatform()
            })
        }
    }


    internal val pdoPageEntrance by lazy { PDOPageEntrance().bind(activity) }

    internal fun refresh() {
        // A failed background refresh leaves the current view as it is. Only startLoad switches to
        // the error state.
        uiScope.launch(QRCodeYXFragmentRefreshExceptionHandler(CoroutineExceptionHandler)) {
            // Unlike startLoad, this does not show loading and does not switch to content.
            val sentCodeDetail = PDOService.getSentCodeDetail()
            display(sentCodeDetail)
        }
    }

    /**
     * Shows the loading state, then shows content only after display has finished; retry runs the
     * whole sequence again.
     */
    override fun startLoad() {
        super.startLoad()
        myViewBinding.multiStatusView.showLoading()
        myViewBinding.multiStatusView.setOnRetryClickListener {
            startLoad()
        }

        // The handler receives this fragment, while the refresh handler is built without it.
        uiScope.launch(QRCodeYXFragmentStartLoadExceptionHandler(CoroutineExceptionHandler, this@QRCodeYXFragment)) {
            val sentCodeDetail = PDOService.getSentCodeDetail()
            display(sentCodeDetail)
            myViewBinding.multiStatusView.showContent()
        }
    }


    /**
     * A cached bitmap calls next at once with no progress shown; otherwise the image is built on
     * the IO dispatcher and next runs back on Main.
     */
    private fun createAndDownload(next: (bitmap: Bitmap) -> Unit) {
        shareBitmap?.let { next(it) } ?: run {
            showProgress("正在加载图片...")
            uiScope.launch(QRCodeYXFragmentCreateAndDownloadExceptionHandler(CoroutineExceptionHandler, this@QRCodeYXFragment)) {
                val bitmap = withContext(Dispatchers.IO) { createAndDownloadBitmap() }
                hideProgress()
                // A null result caches nothing and skips next, so the next tap tries again.
                bitmap?.let {
                    shareBitmap = it
                    next(it)
                }
            }
        }
    }

    /**
     * Reuses the bitmap that sharing would use; failures while saving are swallowed by the empty
     * handler.
     */
    internal fun saveToGallery() {
        createAndDownload { bitmap ->
            uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                saveBitmapToGallery(bitmap)
            }
        }
    }

    /**
     * Set when a moments share starts and cleared by every share callback or by onResume.
     */
    private var isSharing = false
    private fun shareToWXCircle() {
        isSharing = true
        createAndDownload { bitmap -> ShareManager.instance.shareImage(requireActivity(), arrayOf(SharePlatform.WEIXIN_CIRCLE), bitmap, jgShareListener) }
    }

    /**
     * The mini-program card is built from the fields display filled in and from isInAct; it needs
     * no bitmap.
     */
    override fun shareToWX() {
        val wxMin = JShareUtil.getYXUMMin(context, shareMinTitle, isInAct, shareMinPic, shareMinPath)
        ShareManager.instance.shareMiniProgram(requireActivity(), MapperShareData.mapperJGMin(wxMin!!), jgShareListener)
    }

    /**
     * Shared by both share paths; each result clears isSharing, hides progress and shows a toast.
     */
    private val jgShareListener = object : IShareCallback {
        override fun onStart(platform: SharePlatform) {

        }

        override fun onSuccess(platform: SharePlatform) {
            isSharing = false
            hideProgress()
            toast("分享成功")
            // Only WeChat and moments shares send an analytics event; any other platform only gets
            // the toast.
            when (platform) {
                SharePlatform.WEIXIN -> {//分享微信
                    JAnalyticsUtil.countEvent("Qrcode_youxuan_share_wechat")
                }
                SharePlatform.WEIXIN_CIRCLE -> {//分享朋友圈
                    JAnalyticsUtil.countEvent("Qrcord_youxuan_share_moments")
                }
                else -> {}
            }
        }

        override fun onError(platform: SharePlatform, throwable: Throwable) {
            isSharing = false
            hideProgress()
            toast("分享失败")
        }

        override fun onCancel(platform: SharePlatform) {
            isSharing = false
            hideProgress()
            toast("分享取消了")
        }
    }

    /**
     * Cancelling uiScope first cancels its coroutines, and the cached bitmap is recycled only
     * after the parent teardown.
     */
    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
        shareBitmap?.recycle()
    }

    // 启用视图缓存
    override fun isEnableCacheView(): Boolean {
        return true
    }
}
