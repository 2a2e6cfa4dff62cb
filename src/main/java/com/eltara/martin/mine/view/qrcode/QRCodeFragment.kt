/*
 * Drives a screen that shows the user's personal QR code, a card-application status panel, a
 * horizontal list of materials goods, ad banners and entries for sharing, saving and
 * cloud-printing the code. Server data arrives through coroutines on uiScope, which runs on the
 * main thread and is cancelled in onDestroy; each launch has a handler that logs failures.
 * Printing and picture sharing share one pipeline: a caller sets operationType, then
 * getToPrintOrShareBitmap asks the server to create the picture, records it with setPicCreated,
 * downloads and caches a bitmap if the operation needs one, and ends in shareOrPrint. Every step
 * in that pipeline branches on operationType, so it must be set before the pipeline starts. The
 * card panel is rebuilt by updateCardView from cardInfo, and that rebuild rebinds giftLoading and
 * giftTvContent, which getGiftParams and showShareBoard then use.
 */
package com.eltara.martin.mine.view.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dornemex.mylibrary.data.LoginData
import com.dornemex.mylibrary.util.UmengUtil
import com.eltara.api.CourierHelperApi
import com.eltara.application.CourierApplication
import com.eltara.base.TitleAndUrlWebView
import com.eltara.bean.CardInfo
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.advert.AD
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyFragment
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.util.ToastUtils
import com.eltara.courier.base.widget.MultipleStatusView
import com.eltara.courier.common.AppContext
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.PrintMenu
import com.eltara.courier.product.ProductDialog
import com.eltara.courier.receive.order.BatchPlaceOrderActivity
import com.eltara.data.api.BusinessConfig
import com.eltara.martin.mine.view.GetCardActivity
import com.eltara.martin.mine.view.PrintStickerPage
import com.eltara.martin.stamp.StampPrintBeforePage
import com.eltara.util.PicUtil
import com.eltara.util.ToggleLog
import com.eltara.util.ToolUtil
import com.eltara.util.UmengEventCountHelper
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Implements ISupportShare, so a host can trigger shareToWX directly; the host must also call
 * onBackPressed to let the share-card dialog take the back press.
 */
class QRCodeFragment : EasyFragment(), ISupportShare {

    /**
     * operationType values are checked in didNotHasBitmap, setPicCreated, needPicIsCreated,
     * needLoadPic, cacheBitmap, getNeedPicUrl and shareOrPrint. GET_CARD_SUC is a result code that
     * onActivityResult accepts alongside RESULT_OK.
     */
    companion object {
        const val OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE = 0
        const val OPERATION_TYPE_SHARE_DOWNLOAD = 2
        const val OPERATION_TYPE_PRINT = 3
        const val GET_CARD_SUC = 11
    }

    /**
     * Both views are bound only in updateCardView's not-applied branch. getGiftParams and
     * showShareBoard read them, so that branch must have run first, or Kotlin throws
     * UninitializedPropertyAccessException on access.
     */
    private lateinit var giftLoading: QMUILoadingView
    private lateinit var giftTvContent: TextView
    /**
     * Zero means the gift count has not been loaded. onResume and updateCardView fetch again while
     * it is zero, and showShareBoard refuses to share while it is zero.
     */
    private var cardRewardNum = 0
    /**
     * A null value is drawn like the NOAPPLIED status, and a click on the card container while it
     * is null fetches it again.
     */
    private var cardInfo: CardInfo? = null
    /**
     * Built on the first showPrintMenu call and reused afterwards, so its listener is attached
     * only once.
     */
    private var printMenu: PrintMenu? = null
    /**
     * -1 until a share, download or print entry sets it. Every pipeline helper falls into its else
     * branch for this value.
     */
    private var operationType = -1
    /**
     * Both flags are set only in setPicCreated and never cleared in this class. The server picture
     * is therefore requested at most once per flag for the life of the fragment; download and
     * print share the first flag.
     */
    private var picCreated = false
    private var picWeiXinCreated = false
    /**
     * Filled from the create callback: sharePicUrl is downloaded for
     * OPERATION_TYPE_SHARE_DOWNLOAD, and printPicName is sent with print requests.
     */
    private var sharePicUrl: String? = null
    private var printPicName: String? = null
    private var weiXinSharePicUrl: String? = null
    /**
     * Downloaded bitmaps, one per share operation. Once set, didNotHasBitmap reports false and
     * getToPrintOrShareBitmap skips the download.
     */
    private var toSaveBitmap: Bitmap? = null
    private var weiXinShareBitmap: Bitmap? = null
    /**
     * Dispatchers.Main lets coroutine bodies touch views directly. SupervisorJob keeps one failed
     * fetch from cancelling the other launches in this scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var shareCardDialog: ShareCardDialog? = null
    /**
     * Created on first use inside initMaterialsView, which sets it on the RecyclerView before any
     * data arrives.
     */
    private val materialsGoodAdapter: MaterialsGoodAdapter by lazy {
        MaterialsGoodAdapter()
    }

    /**
     * Shared by the OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE branch of shareOrPrint and by
     * showShareBoard. onStart shows progress and each of the three end callbacks hides it. Only
     * WEIXIN_CIRCLE and QQ results record an analytics event.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {
            showProgress("正在分享...")
        }

        override fun onResult(share_media: SHARE_MEDIA?) {
            hideProgress()
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show()
            when (share_media) {
                SHARE_MEDIA.WEIXIN_CIRCLE -> UmengEventCountHelper.countEvent("qrcord_share_moments")
                SHARE_MEDIA.QQ -> UmengEventCountHelper.countEvent("qrcord_share_qq")
            }
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            hideProgress()
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
            throwable?.printStackTrace()
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {
            hideProgress()
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the cash-back tip only when the server returns a non-empty amount. On an empty result
     * or an exception, the tip keeps whatever visibility the layout gave it.
     */
    private fun fetchCashBackUnit() {
        uiScope.launch(CoroutineExceptionHandler { obj, throwable ->
            ToggleLog.d("fetchCashBackUnit", "obj : $obj, throwable : $throwable")
        }) {
            val cashBackAmount = PDOService.getCashBackAmount()
            if (!TextUtils.isEmpty(cashBackAmount) && requireView().findViewById<TextView>(R.id.tvActTip) != null) {
                requireView().findViewById<TextView>(R.id.tvActTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvActTip).text = "每单${cashBackAmount}元返现"
            }
        }
    }

    /**
     * Shows the spinner and hides the count text while the count is fetched. If the call throws,
     * the handler only logs it, so the spinner stays up and cardRewardNum stays 0; the next
     * onResume then retries.
     */
    private fun getGiftParams() {
        uiScope.launch(CoroutineExceptionHandler { obj, throwable ->
            ToggleLog.d("getGiftParams", "obj : $obj, throwable : $throwable")
        }) {
            giftLoading.visibility = View.VISIBLE
            giftTvContent.visibility = View.GONE
            cardRewardNum = PDOService.getGiftParams()
            // Uses the gift views captured at launch time. If updateCardView re-inflates the panel
            // in the meantime, this text lands on the views bound by that newer inflation.
            giftTvContent.text = "含有" + cardRewardNum + "张"
            giftLoading.visibility = View.GONE
            giftTvContent.visibility = View.VISIBLE
        }
    }

    /**
     * getCardInfo only launches a coroutine, and Dispatchers.Main posts its body. So
     * updateCardView first draws the panel from the current cardInfo (null on a fresh instance,
     * which gives the apply layout) and draws it again when the fetch completes.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initClickEvent()
        initData()
        initMaterialsView()
        getCardInfo()
        updateCardView()
        adjustPrintCodeTextSizeToFitWidth()
        // With the extra code tab enabled, the panel gets a different background and a 4dp
        // negative margin on each side, which pulls it past its parent's edges. The cash-back tip
        // is fetched only in this mode.
        if (BusinessConfig.isYXCodeEnable()) {
            requireView().findViewById<LinearLayout>(R.id.mPartCodeTab).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.mPartCode).setBackgroundResource(R.drawable.qr_card_right)
            val layoutParams = requireView().findViewById<LinearLayout>(R.id.mPartCode).layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = -dip2px(4f)
            layoutParams.rightMargin = -dip2px(4f)
            requireView().findViewById<LinearLayout>(R.id.mPartCode).layoutParams = layoutParams

            fetchCashBackUnit()
        } else {
            requireView().findViewById<LinearLayout>(R.id.mPartCodeTab).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.mPartCode).setBackgroundResource(R.drawable.bg_solid_white_corner_4dp)
        }

        val helper = ADBannerHelper("courier_send_qrcode", 0, 0)
        // The banner turns every 4000 ms.
        helper.bind(this, requireView().findViewById(R.id.mBanners)).setAutoTurningTime(4000).startLoad()

        requestBubbleTip()
    }

    /**
     * The two tabs work as a pair of radio buttons. Each click checks its own box, clears the
     * other, moves the arrow and shows only its own content. The goods are loaded once here and
     * again on retry.
     */
    private fun initMaterialsView() {
        requireView().findViewById<RelativeLayout>(R.id.printing_materials_rl_tab).setOnClickListener {

            requireView().findViewById<CheckBox>(R.id.cb_printing_materials).isChecked = true
            requireView().findViewById<CheckBox>(R.id.cb_personal_printing).isChecked = false

            requireView().findViewById<ImageView>(R.id.iv_personal_printing_arrow).gone()
            requireView().findViewById<ImageView>(R.id.iv_printing_materials_arrow).visible()
            requireView().findViewById<MultipleStatusView>(R.id.printing_materials_statusView).visible()
            requireView().findViewById<LinearLayout>(R.id.personal_printing_content).gone()

            UmengEventCountHelper.countEvent("qrcode_getgoods_tab1")
        }

        requireView().findViewById<RelativeLayout>(R.id.personal_printing_rl_tab).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.cb_printing_materials).isChecked = false
            requireView().findViewById<CheckBox>(R.id.cb_personal_printing).isChecked = true

            requireView().findViewById<ImageView>(R.id.iv_personal_printing_arrow).visible()
            requireView().findViewById<ImageView>(R.id.iv_printing_materials_arrow).gone()
            requireView().findViewById<MultipleStatusView>(R.id.printing_materials_statusView).gone()
            requireView().findViewById<LinearLayout>(R.id.personal_printing_content).visible()

            UmengEventCountHelper.countEvent("qrcode_getgoods_tab2_PV")
        }

        requireView().findViewById<RecyclerView>(R.id.printing_materials_content).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.printing_materials_content).adapter = materialsGoodAdapter

        materialsGoodAdapter.setOnReceiveClickedListener {
            // A null custom counts as not custom. Items with custom == 1 open their url in a web
            // page; all others open a ProductDialog, with id 0 standing in for a missing id.
            if (it.custom != null && it.custom == 1) {
                WebHelper.openWeb(activity, it.url)
            } else {
                ProductDialog.newInstance(it.id ?: 0L).show(childFragmentManager, null)
            }
        }

        requireView().findViewById<MultipleStatusView>(R.id.printing_materials_statusView).setOnRetryClickListener {
            getMaterialsGoods()
        }

        getMaterialsGoods()
    }

    /**
     * Moves the status view from loading to content around the suspend fetch. Any exception goes
     * to the handler, which switches the status view to its error state so that the retry listener
     * can call this method again.
     */
    private fun getMaterialsGoods() {
        uiScope.launch(CoroutineExceptionHandler { obj, throwable ->
            ToggleLog.d("getMaterialsGoods", "obj : $obj, throwable : $throwable")
            requireView().findViewById<MultipleStatusView>(R.id.printing_materials_statusView).showError(this)
        }) {
            //设置加载状态
            requireView().findViewById<MultipleStatusView>(R.id.printing_materials_statusView).showLoading()
            //替换列表数据
            materialsGoodAdapter.replaceData(QRCodeService.getMaterialsGoods())
            //设置内容状态
            requireView().findViewById<MultipleStatusView>(R.id.printing_materials_statusView).showContent()
        }
    }

    /**
     * Refreshes the gift count on each resume until a non-zero count has been stored.
     */
    override fun onResume() {
        super.onResume()
        UmengEventCountHelper.countEvent("QR-code_pageview")
        if (cardRewardNum == 0) {
            getGiftParams()
        }
    }

    /**
     * Waits for the first layout pass so the container has a measured width. It then shrinks the
     * label's pixel size 1px at a time until the text fits or the size reaches 0. Example: 42px
     * text that measures 300px in a 250px container stops near 35px, since the width scales about
     * linearly. The result goes through ToolUtil.px2spF because the TextView.textSize setter takes
     * sp, and the same size is applied to all four labels so they stay uniform.
     */
    private fun adjustPrintCodeTextSizeToFitWidth() {
        val mPartPrintQRCode: View? = requireView().findViewById<LinearLayout>(R.id.mPartPrintQRCode)
        mPartPrintQRCode?.let {
            it.viewTreeObserver?.run {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on the first callback so the sizing runs once rather than on
                        // every later layout pass.
                        requireView().findViewById<LinearLayout>(R.id.mPartPrintQRCode)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                        requireView().findViewById<LinearLayout>(R.id.mPartPrintQRCode)?.let {
                            val layoutWidth = it.measuredWidth
                            val mTextPrintQRCode = requireView().findViewById<TextView>(R.id.mTextPrintQRCode)
                            mTextPrintQRCode?.let {
                                var textSize = it.textSize
                                val drawText = requireView().findViewById<TextView>(R.id.mTextPrintQRCode)?.text.toString()
                                val paint = Paint()
                                paint.textSize = textSize
                                var measureText = paint.measureText(drawText)
                                while (measureText > layoutWidth && textSize > 0) {
                                    textSize -= 1f
                                    paint.textSize = textSize
                                    measureText = paint.measureText(drawText)
                                }
                                val px2spF = ToolUtil.px2spF(textSize)

                                requireView().findViewById<TextView>(R.id.mTextPrintQRCode)?.textSize = px2spF
                                requireView().findViewById<TextView>(R.id.mTextMyCard)?.textSize = px2spF
                                requireView().findViewById<TextView>(R.id.mTextSticker)?.textSize = px2spF
                                requireView().findViewById<TextView>(R.id.mTextMore)?.textSize = px2spF
                            }
                        }
                    }
                })
            }
        }
    }

    private fun initData() {
        setQRCode()
    }

    /**
     * The code image URL carries the login token and the sign. Non-manager accounts also add the
     * operator, so managers and staff get different codes. Tapping the image opens QRCodeActivity
     * with that same URL.
     */
    private fun setQRCode() {
        requireView().findViewById<ImageView>(R.id.mQRCode).visibility = View.VISIBLE
        var codeUrl: String = LoginData.getInstance().loginData.token.let {
            "https://p.express-courier.example/apiinner/xcx.do?method=xcxaqrcode&token=$it&prefix=MKT"
        }

        codeUrl = codeUrl + if (LoginData.isManager()) {
            "&sign=" + LoginData.getMktSign()
        } else {
            "&sign=" + LoginData.getMktSign() + "&optor=" + LoginData.getOptor()
        }
        load(requireView().findViewById<ImageView>(R.id.mQRCode), codeUrl)
        requireView().findViewById<ImageView>(R.id.mQRCode).setOnClickListener {
            startActivity(
                Intent(context, QRCodeActivity::class.java)
                    .putExtra("extra_type", 1)
                    .putExtra("extra_title", "专属寄件二维码")
                    .putExtra("extra_url", codeUrl))
        }
    }

    private fun initClickEvent() {
        // Each listener below records its own analytics event before navigating. Several views
        // lead to the same target: two open the print menu and three open PrintStickerPage.
        requireView().findViewById<TextView>(R.id.mMarketOnlineOrder).setOnClickListener { view: View? ->
            UmengEventCountHelper.countEvent("QRcode_batch_order_click")
            startActivity(BatchPlaceOrderActivity.getBatchPlaceOrderIntent(requireContext()))
        }

        requireView().findViewById<RelativeLayout>(R.id.rlGetMoreStore).setOnClickListener{
            WebHelper.openWeb(context, "https://m.express-courier.example/order/app/newmall/?ADTAG=app#/home/index", true)
        }

        //生成二维码菜单
        requireView().findViewById<LinearLayout>(R.id.mPartPrintQRCode).setOnClickListener { v: View? ->
            UmengEventCountHelper.countEvent("qrcord_material_print-cord")
            showPrintMenu()
        }

        //电子名片菜单
        requireView().findViewById<LinearLayout>(R.id.mPartCard).setOnClickListener { v: View? ->
            UmengEventCountHelper.countEvent("qrcord_material_business-card")
            toCardWeb() }

        //更多服务
        requireView().findViewById<LinearLayout>(R.id.mPartMore)
            .setOnClickListener { view: View? ->
                UmengEventCountHelper.countEvent("qrcord_material_more")
                toMarketGood()
            }

        //分享到朋友圈
        requireView().findViewById<MarketQRCodeShareView>(R.id.mShareWeiXinCircle).setOnClickListener {
            tellClickShare()
            operationType = OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE
            startActivity(QRCodeSocialShareActivity.newIntent(requireContext()))
        }

        // Despite its id, this entry opens a web page with the account id info added by
        // LoginData.addIdInfo; it does not share.
        requireView().findViewById<MarketQRCodeShareView>(R.id.mShareQQ).setOnClickListener {
            TitleAndUrlWebView.open(context, LoginData.addIdInfo("https://m.express-courier.example/order/app/gzh/scene.html"))
        }

        //保存到相册
        requireView().findViewById<MarketQRCodeShareView>(R.id.mShareQQZone).setOnClickListener {
            UmengEventCountHelper.countEvent("qrcord_share_moments")
            operationType = OPERATION_TYPE_SHARE_DOWNLOAD
            startActivity(QRCodeDownloadActivity.newIntent(requireContext()))
        }

        requireView().findViewById<LinearLayout>(R.id.mPartSticker)
            .setOnClickListener(View.OnClickListener { v: View? ->
                UmengEventCountHelper.countEvent("qrcord_material_more")
                startActivity(Intent(context, PrintStickerPage::class.java))
            })
        requireView().findViewById<TextView>(R.id.mPrintSticker).setOnClickListener { v: View? -> startActivity(Intent(context, PrintStickerPage::class.java)) }
        requireView().findViewById<TextView>(R.id.mStickerExplain).setOnClickListener { view: View? -> startActivity(Intent(context, PrintStickerPage::class.java)) }

        requireView().findViewById<MarketQRCodeShareView>(R.id.mShareWeiXin).setOnClickListener { view: View? -> shareToWX() }

        // Only managers may switch pages, and only when the host is MarketQRCodeActivity; other
        // users get a centered toast, and other hosts ignore the tap.
        requireView().findViewById<QMUIRoundFrameLayout>(R.id.btnShowRight).setOnClickListener { view: View? ->
            if (LoginData.isManager()) {
                if (activity is MarketQRCodeActivity) {
                    (activity as MarketQRCodeActivity).showYXQRCodePage()
                }
            } else {
                ToastUtils.showShortCenter("目前仅支持店长使用")
            }
        }

        //生成二维码菜单---text
        requireView().findViewById<TextView>(R.id.tv_print_private_qr).setOnClickListener { v: View? ->
            UmengEventCountHelper.countEvent("qrcord_material_print-cord")
            showPrintMenu()
        }

        requireView().findViewById<TextView>(R.id.tv_shipping_stickers)
            .setOnClickListener(View.OnClickListener { v: View? ->
                UmengEventCountHelper.countEvent("qrcord_material_more")
                startActivity(Intent(context, PrintStickerPage::class.java))
            })

        requireView().findViewById<TextView>(R.id.tv_stamp)
            .setOnClickListener(View.OnClickListener { v: View? ->
                startActivity(Intent(activity, StampPrintBeforePage::class.java))
            })
    }

    private fun tellClickShare() {
        CourierHelperApi.tellClickShare()
    }

    /**
     * 如果还没有获取图片，那么就去生成图片
     */
    private fun getToPrintOrShareBitmap(cloudPrinter: CloudPrinter) {
        if (!needPicIsCreated()) {
            showProgress("正在获取图片...")
            ToggleLog.d("SHARE_QRCODE", "toCreated");
            CourierHelperApi.createMktQRCodeBitmap(operationType, object : CourierHelperApi.CreateMktQRCodeBitmapCallBack {
                override fun createMktQRCodeBitmapSuc(sharePicUrl: String?, printPicName: String?) {
                    // Must run before the branch below, since getNeedPic and shareOrPrint read the
                    // URL and name that it stores.
                    setPicCreated(sharePicUrl, printPicName)
                    if (operationType == OPERATION_TYPE_PRINT) {
                        shareOrPrint(cloudPrinter)
                    } else {
                        getNeedPic(cloudPrinter)
                    }
                }

                override fun createMktQRCodeBitmapFail(reason: String?) {
                    hideProgress()
                    showToast("图片生成失败，$reason")
                }
            })
        } else {
            if (needLoadPic() && didNotHasBitmap()) {
                //需要的图片已经生成，那么就去下载下来
                getNeedPic(cloudPrinter)
            } else {
                shareOrPrint(cloudPrinter)
            }
        }
    }

    /**
     * Public wrapper over ToastUtils.showShort, used by every pipeline callback for success and
     * failure messages.
     */
    fun showToast(s: String) {
        ToastUtils.showShort(s)
    }

    //需要bitmap，并且没有bitmap
    private fun didNotHasBitmap(): Boolean {
        return when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> {
                weiXinShareBitmap == null
            }
            OPERATION_TYPE_SHARE_DOWNLOAD -> {
                toSaveBitmap == null
            }
            else -> {
                true
            }
        }
    }

    //记录当前操作已生成的图片
    private fun setPicCreated(sharePicUrl: String?, printPicName: String?) {
        when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> {
                picWeiXinCreated = true
                this.weiXinSharePicUrl = sharePicUrl
            }
            OPERATION_TYPE_SHARE_DOWNLOAD, OPERATION_TYPE_PRINT -> {
                picCreated = true
                this.sharePicUrl = sharePicUrl
                this.printPicName = printPicName
            }
        }
    }

    /**
     * 当前操作需要的图片是否已经生成
     */
    private fun needPicIsCreated(): Boolean {
        return when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> {
                picWeiXinCreated
            }
            OPERATION_TYPE_SHARE_DOWNLOAD, OPERATION_TYPE_PRINT -> {
                picCreated
            }
            else -> {
                false
            }
        }
    }

    /**
     * 到这一步时可确定图片已完成生成
     * 需要在生成之后下载图片
     */
    private fun needLoadPic(): Boolean {
        return when (operationType) {
            //分享朋友圈，保存相册，需要预先下载图片
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE, OPERATION_TYPE_SHARE_DOWNLOAD -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Uses the application context, so the request is not tied to this fragment's lifecycle. Both
     * listener callbacks return true, which in Glide marks the result as handled and keeps the
     * target below from being called. The SimpleTarget exists only because into needs a target.
     */
    private fun getNeedPic(cloudPrinter: CloudPrinter) {
        val needPicUrl = getNeedPicUrl()
        Glide.with(AppContext.get()).asBitmap().load(needPicUrl).listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                hideProgress()
                showToast("图片加载失败，请重试")
                return true
            }

            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                hideProgress()
                // The bitmap must be cached before shareOrPrint runs, because shareOrPrint reads
                // only the cached fields.
                cacheBitmap(resource)
                shareOrPrint(cloudPrinter)
                return true
            }
        }).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                //结果已在listener中处理
            }
        })
    }

    /**
     * Print has no branch here, so a print result is never cached.
     */
    private fun cacheBitmap(resource: Bitmap?) {
        when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> {
                weiXinShareBitmap = resource
            }
            OPERATION_TYPE_SHARE_DOWNLOAD -> {
                toSaveBitmap = resource
            }
        }
    }

    /**
     * Print maps to an empty string. The print path never reaches getNeedPic, because needLoadPic
     * is false for print.
     */
    private fun getNeedPicUrl(): String? {
        return when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> {
                weiXinSharePicUrl
            }
            OPERATION_TYPE_SHARE_DOWNLOAD -> {
                sharePicUrl
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 经过三个步骤（create，load，cacheBitmap）图片必然已经缓存了
     */
    private fun shareOrPrint(cloudPrinter: CloudPrinter) {
        when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> {
                UmengUtil.shareImage(activity, weiXinShareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener)
            }
            OPERATION_TYPE_SHARE_DOWNLOAD -> {
                val file = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    Environment.getExternalStorageDirectory().path + "/courierhelper/makeOrderQRCode"
                } else {
                    CourierApplication.getInstance().filesDir.path + "/courierhelper/makeOrderQRCode"
                }
                PicUtil.saveMyBitmap(toSaveBitmap, file, "QRCode", true, true)
            }
            OPERATION_TYPE_PRINT -> {
                showProgress("正在打印")
                CourierHelperApi.printQrCode(printPicName, cloudPrinter.siid ?: "", cloudPrinter.upsign, object : CourierHelperApi.PrintQRCodeCallBack {
                    override fun printQRCodeSuc() {
                        hideProgress()
                        showToast("打印成功")
                    }

                    override fun printQRCodeFail(reason: String?) {
                        hideProgress()
                        showToast("打印失败，$reason")
                    }

                })
            }
        }
    }

    /**
     * Opens the card product page with id info added by LoginData.addIdInfo. toMarketGood opens
     * the same mall page as the rlGetMoreStore entry.
     */
    private fun toCardWeb() {
        TitleAndUrlWebView.open(context, LoginData.addIdInfo("https://m.express-courier.example/order/app/goodDetail.jsp?id=6"))
    }

    private fun toMarketGood() {
        WebHelper.openWeb(context, "https://m.express-courier.example/order/app/newmall/?ADTAG=app#/home/index", true)
    }

    /**
     * Limited to cloud printers with scene type 2. A cloud click sets operationType to print
     * before entering the pipeline, which overrides any value left by an earlier share entry.
     */
    private fun showPrintMenu() {
        if (printMenu == null) {
            printMenu = PrintMenu(this)
            printMenu?.setOnClickListener(object : OnClickListener {
                override fun cloudPrintClick(cloudPrinter: CloudPrinter) {
                    operationType = OPERATION_TYPE_PRINT
                    getToPrintOrShareBitmap(cloudPrinter)
                }

                override fun blueToothPrintClick(printer: BlueToothPrinter) {
                    showToast("你怎么点到的？？")
                }

            })
            printMenu?.setOnlyCloud()
            printMenu?.setSceneType(2)
        }
        printMenu?.show()
    }

    /**
     * 分享寄件名片小程序
     */
    private fun weiXinLittleShare() {
        val sign = LoginData.getInstance().mktInfo.sign
        UmengUtil.shareUMMin(activity,
            UmengUtil.getDefaultUMMin(activity,
                "${LoginData.getInstance().loginData.name}的寄件名片",
                "点我在线下单，一小时内上门取件，不用手写面单，还能在线支付运费", sign), object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {
                    ToggleLog.d("share", "onStart")
                    showProgress("正在分享...")
                }

                override fun onResult(share_media: SHARE_MEDIA?) {
                    ToggleLog.d("share", "onResult")
                    hideProgress()
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show()
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    ToggleLog.d("share", "onError")
                    throwable?.printStackTrace()
                    hideProgress()
                    Toast.makeText(context, "分享出错，请检查是否安装了微信", Toast.LENGTH_SHORT).show()
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                    ToggleLog.d("share", "onCancel")
                    hideProgress()
                    Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Forwards the result to UMShareAPI first so the share SDK receives its callbacks. Request
     * code 1 comes from startApplyCard. Both RESULT_OK and GET_CARD_SUC redraw the card from the
     * returned extra, but only GET_CARD_SUC opens the share-card dialog. A missing "card" extra
     * leaves cardInfo null, which redraws the apply layout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && (resultCode == Activity.RESULT_OK || resultCode == GET_CARD_SUC)) {
            if (data != null) {
                cardInfo = data.getParcelableExtra("card")
                updateCardView()
            }
            if (resultCode == GET_CARD_SUC) {
                showShareCardDialog()
            }
        }
    }

    /**
     * Built once and reused. Its share callback hands the key, image and head bitmap to
     * showShareBoard.
     */
    private fun showShareCardDialog() {
        if (shareCardDialog == null) {
            shareCardDialog = ShareCardDialog(context, object : ShareCardDialog.CallBack {
                override fun share(key: String?, img: String?, headBitmap: Bitmap?) {
                    showShareBoard(key, img, headBitmap)
                }
            })
        }
        shareCardDialog?.show()
    }

    /**
     * Shares only when the gift text last bound by updateCardView is visible and a non-zero count
     * is stored; otherwise it asks the user to refresh. The thumbnail is the head bitmap, or the
     * app logo when that is null. With cardRewardNum 100, the title reads that 100 cards were
     * received. The link carries key, img and the login name to four platforms.
     */
    fun showShareBoard(key: String?, img: String?, headBitmap: Bitmap?) {
        if (giftTvContent.visibility == View.VISIBLE && cardRewardNum != 0) {
            ToggleLog.d("showShareBoard", "show")
            val shareMedias = arrayOf(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            )
            val image = if (headBitmap != null) {
                UMImage(context, headBitmap)
            } else {
                UMImage(context, R.drawable.logonew)
            }
            val url =
                "https://m.express-courier.example/order/app/invitation.jsp?key=$key&logo=$img&name=${LoginData.getInstance().loginData.name}"
            val web = UMWeb(url).apply {
                setDescription("推荐使用快递员专用官方APP")
                setTitle("我刚领取了${cardRewardNum}张名片，你也可以免费领取")
                setThumb(image)
            }
            UmengUtil.shareUrl(activity, web, shareMedias, umShareListener)
        } else {
            toast("当前状态不可进行分享，请刷新页面数据")
        }
    }

    /**
     * 获取名片数据
     */
    private fun getCardInfo() {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            ToggleLog.d("getCardInfo", "coroutineContext : $coroutineContext, throwable : $throwable")
            hideProgress()
        }) {
            showProgress("正在获取名片数据...")
            cardInfo = QRCodeService.fetchApplyCardInfo()
            updateCardView()
            hideProgress()
        }
    }

    /**
     * Returns true when it dismissed the dialog, meaning the back press was consumed; returns
     * false so the host handles the press otherwise.
     */
    fun onBackPressed(): Boolean {
        if (shareCardDialog?.isShowing == true) {
            shareCardDialog?.dismiss()
            return true
        }
        return false
    }

    /**
     * Request code 1 must match the check in onActivityResult. The current cardInfo is passed
     * along and may be null.
     */
    private fun startApplyCard() {
        val intent = Intent(context, GetCardActivity::class.java)
        intent.putExtra("card", cardInfo)
        startActivityForResult(intent, 1)
    }

    /**
     * hidden == 1 replaces the panel with a rounded ad banner and the store entry, then returns
     * early, so no click listener is set. Otherwise the container is cleared and filled with the
     * apply layout (status null or NOAPPLIED) or the status layout. A status outside the five
     * known ones leaves ivResId at -1 and falls back to the banner. At the end, the store entry is
     * shown exactly when the container is hidden.
     */
    private fun updateCardView() {
        if (cardInfo?.hidden == 1) {
            requireView().findViewById<LinearLayout>(R.id.ll_card_container).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlGetMoreStore)?.visibility = View.VISIBLE
            val helper = ADBannerHelper("courier_postcode_card", 0, 0)
            helper.bind(this, requireView().findViewById(R.id.stamp_card_banners)).setImageRound(6f).startLoad()
            requireView().findViewById<LinearLayout>(R.id.ll_stamp_card_banners).visible()
            return
        }
        requireView().findViewById<LinearLayout>(R.id.ll_card_container).visibility = View.VISIBLE
        requireView().findViewById<ConvenientBanner<AD>>(R.id.stamp_card_banners).gone()
        requireView().findViewById<LinearLayout>(R.id.ll_stamp_card_banners).gone()
        // View.inflate with a root attaches the new layout to it, so without this clear each call
        // would stack another layout in the container.
        requireView().findViewById<LinearLayout>(R.id.ll_card_container).removeAllViews()
        if (cardInfo == null || cardInfo?.status == "NOAPPLIED") {
            // With a root given, View.inflate returns the root, so the lookups below search the
            // whole container for the gift views.
            val layout = View.inflate(context, R.layout.card_apply_status_not_apply, requireView().findViewById<LinearLayout>(R.id.ll_card_container))
            giftLoading = layout.findViewById(R.id.gift_loading)
            giftTvContent = layout.findViewById(R.id.gift_tv_content)
            // Reuses a loaded count at once; otherwise fetches it into the views just bound.
            if (cardRewardNum != 0) {
                giftTvContent.text = "含有" + cardRewardNum + "张"
                giftLoading.visibility = View.GONE
                giftTvContent.visibility = View.VISIBLE
            } else {
                getGiftParams()
            }
        } else {
            View.inflate(context, R.layout.card_apply_status_otherwise, requireView().findViewById<LinearLayout>(R.id.ll_card_container))
            val view = requireView().findViewById<LinearLayout>(R.id.ll_card_container)
            val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
            val tvStatusTitle = view.findViewById<TextView>(R.id.tv_status_title)
            val tvStatusDesc = view.findViewById<TextView>(R.id.tv_status_desc)
            val tvAction = view.findViewById<TextView>(R.id.tv_action)
            var ivResId = -1
            val statusTitle = SpannableStringBuilder()
            val statusDesc = SpannableStringBuilder()
            // Each known status sets an icon, a title with a colored phrase and a description.
            // UNPASS adds the server's reason when it is non-empty and shows a reapply action.
            cardInfo?.status?.run {
                when (this) {
                    "UNCHECK" -> {
                        ivResId = R.drawable.card_apply_ico_shenheing
                        statusTitle.append("您申请的名片正在")
                        statusTitle.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_orange), "加紧审核中"))
                        statusDesc.append("( 约")
                        statusDesc.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_orange), "1-2"))
                        statusDesc.append("个工作日 )")
                    }
                    "PRODUCTING" -> {
                        ivResId = R.drawable.card_apply_ico_printing
                        statusTitle.append("您申请的名片正在")
                        statusTitle.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_orange), "努力制作中"))
                        statusDesc.append("( 约")
                        statusDesc.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_orange), "5"))
                        statusDesc.append("个工作日 )")
                    }
                    "SENDED" -> {
                        ivResId = R.drawable.card_apply_ico_send
                        statusTitle.append("您申请的名片")
                        statusTitle.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_orange), "已发货"))
                        statusDesc.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_blue), "查看物流 >"))
                    }
                    "SIGNED" -> {
                        ivResId = R.drawable.card_apply_ico_finish
                        statusTitle.append("您申请的名片")
                        statusTitle.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_orange), "已签收"))
                        statusDesc.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_blue), "查看物流 >"))
                    }
                    "UNPASS" -> {
                        ivResId = R.drawable.card_apply_ico_fail
                        statusTitle.append("您申请的名片")
                        statusTitle.append(SpannableUtil.color(ContextCompat.getColor(requireContext(), R.color.font_color_red), "审核未通过"))
                        val cancelMsg = cardInfo?.cancelMsg
                        if (!TextUtils.isEmpty(cancelMsg)) {
                            statusDesc.append("原因：")
                            statusDesc.append(cancelMsg)
                            statusDesc.append("  ")
                        }
                        tvAction.visibility = View.VISIBLE
                        tvAction.text = "重新申请 >"
                    }
                }
            }
            // No matching status was found, so the status views are hidden behind the banner
            // rather than shown with empty content.
            if (ivResId == -1) {
                requireView().findViewById<LinearLayout>(R.id.ll_card_container).visibility = View.GONE
                val helper = ADBannerHelper("courier_postcode_card", 0, 0)
                helper.bind(this, requireView().findViewById(R.id.stamp_card_banners)).setImageRound(6f).startLoad()
                requireView().findViewById<LinearLayout>(R.id.ll_stamp_card_banners).visible()
            } else {
                ivStatus.setImageResource(ivResId)
                tvStatusTitle.text = statusTitle
            }
            // Runs in both branches; for an unknown status the description stays empty.
            tvStatusDesc.text = statusDesc
        }
        // Routing by status: review and production open the order status page; shipped and signed
        // open order detail with goodOrderId; not applied and rejected start a new application.
        // With cardInfo null, a tap fetches it instead. Other statuses ignore the tap.
        requireView().findViewById<LinearLayout>(R.id.ll_card_container).setOnClickListener {
            if (cardInfo == null) {
                getCardInfo()
                return@setOnClickListener
            }
            when (cardInfo?.status) {
                "UNCHECK", "PRODUCTING" -> {
                    TitleAndUrlWebView.open(context, LoginData.addIdInfo(getString(R.string.market_order_status)))
                }
                "SENDED", "SIGNED" -> {
                    TitleAndUrlWebView.open(context, LoginData.addIdInfo(getString(R.string.market_order_detail) + "?id=" + cardInfo?.goodOrderId))
                }
                "NOAPPLIED", "UNPASS" -> {
                    startApplyCard()
                }
            }
        }

        // Ties the store entry to the container's visibility, which may have been changed just
        // above by the unknown-status fallback.
        if(requireView().findViewById<LinearLayout>(R.id.ll_card_container).visibility != View.VISIBLE) {
            requireView().findViewById<RelativeLayout>(R.id.rlGetMoreStore)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlGetMoreStore)?.visibility = View.GONE
        }
    }

    /**
     * Counts the event and notifies the server before sharing the mini-program card.
     */
    override fun shareToWX() {
        UmengEventCountHelper.countEvent("qrcord_share_weixin")
        tellClickShare()
        weiXinLittleShare()
    }

    override fun getLayoutResId(): Int = R.layout.market_qr_code_private

    override fun isEnableCacheView(): Boolean = true

    /**
     * The callback can arrive after the view is destroyed, so it returns early when view is null.
     * Android's JSONObject.optString turns a JSON null into the text "null", so that text in
     * either case is treated as empty and hides the bubble.
     */
    private fun requestBubbleTip() {
        CourierHelperApi.getShareBubbleTip { jsonObject ->
            if (view == null) return@getShareBubbleTip
            val friendCircleTip = jsonObject.optString("friendCircleTip", "")
            val downloadTip = jsonObject.optString("downloadTip", "")
            if (friendCircleTip.isNullOrEmpty() || TextUtils.equals("null", friendCircleTip) || TextUtils.equals("NULL", friendCircleTip)) {
                requireView().findViewById<MarketQRCodeShareView>(R.id.mShareWeiXinCircle)?.setBubbleVisible(false)
            } else {
                requireView().findViewById<MarketQRCodeShareView>(R.id.mShareWeiXinCircle)?.setBubbleContent(friendCircleTip)
                requireView().findViewById<MarketQRCodeShareView>(R.id.mShareWeiXinCircle)?.setBubbleVisible(true)
            }
            if (downloadTip.isNullOrEmpty() || TextUtils.equals("null", downloadTip) || TextUtils.equals("NULL", downloadTip)) {
                requireView().findViewById<MarketQRCodeShareView>(R.id.mShareQQZone)?.setBubbleVisible(false)
            } else {
                requireView().findViewById<MarketQRCodeShareView>(R.id.mShareQQZone)?.setBubbleContent(downloadTip)
                requireView().findViewById<MarketQRCodeShareView>(R.id.mShareQQZone)?.setBubbleVisible(true)
            }
        }
    }

    /**
     * Cancels every pending fetch so no coroutine body touches views after destruction. The scope
     * cannot launch again after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }
}
