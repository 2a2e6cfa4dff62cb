/*
 * Runs the private send-code QR screen. It loads a signed QR image for the logged-in courier and
 * shows the business-card application status, a printing-materials list, banners and share
 * entries. It also prints or shares a generated marketing picture. Network calls run in uiScope on
 * the main dispatcher and write straight into views, while cardInfo and cardRewardNum are shared
 * state read by updateCardView, the share board and onResume. For printing and picture sharing, a
 * click sets operationType, getToPrintOrShareBitmap creates the picture once and caches its URL,
 * name and bitmap per type, and shareOrPrint acts on the cache. Card results come back through
 * onActivityResult with request code 1 or through a sticky EventApplyCard, and both refresh the
 * card view and can open the share-card dialog.
 */
package com.eltara.courier.mine.view.qrcode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.eltara.api.CourierHelperApi
import com.eltara.bean.CardInfo
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.application.CourierApplication
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.base.util.ToastUtils
import com.eltara.courier.common.AppContext
import com.eltara.courier.databinding.MarketQrCodePrivateBinding
import com.eltara.courier.event.EventApplyCard
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.jiguang.JShareUtil
import com.eltara.courier.mine.view.card.GetCardActivity
import com.eltara.courier.newcourier.module.coupon.PrintStickerPage
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.params.SendCodeParams
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.PrintMenu
import com.eltara.courier.print.ui.sendcode.SendCodePaperSizeHelper
import com.eltara.courier.receive.order.BatchPlaceOrderActivity
import com.eltara.courier.stamp.StampPrintBeforePage
import com.eltara.courier.user.setting.auth.PlaceOrderConfigActivity
import com.eltara.courier.web.TitleAndUrlWebView
import com.eltara.data.api.BusinessConfig
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.BMapUtil
import com.eltara.util.MapperShareData
import com.eltara.util.SpannableUtil
import com.eltara.util.ToggleLog
import com.eltara.util.ToolUtil
import com.qmuiteam.qmui.widget.QMUILoadingView

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The ISupportShare contract is met by shareToWX, which sends a mini-program card rather than the
 * QR picture.
 */
class QRCodeFragment : EasyVBFragment<MarketQrCodePrivateBinding>(), ISupportShare {

    /**
     * Last known card application. It stays null until getCardInfo, onActivityResult or
     * onCardApplyEvent fills it, and updateCardView treats null like the never-applied state.
     */
    private var cardInfo: CardInfo? = null

    /**
     * Created on first use in showShareCardDialog and reused afterwards; onBackPressed checks it
     * to decide whether Back is consumed.
     */
    private var shareCardDialog: ShareCardDialog? = null

    /**
     * Created only inside showPrintMenu, and startSendCodeBluetoothPrint calls through it, so
     * Bluetooth printing works only after the menu has been shown once.
     */
    private var printMenu: PrintMenu? = null

    /**
     *已领取 数量
     */
    private var cardRewardNum = 0
    /**
     * These two point into the never-applied layout that updateCardView inflates. They are
     * replaced on every re-inflate, and getGiftParams writes through them.
     */
    private var giftTvContent: TextView? = null
    private var giftLoading: QMUILoadingView? = null

    /**
     * Lazy, so the adapter is built the first time initMaterialsView attaches it to the
     * RecyclerView.
     */
    private val materialsGoodAdapter by lazy { MaterialsGoodAdapter() }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
        MarketQrCodePrivateBinding {
        return MarketQrCodePrivateBinding.inflate(inflater, container, false)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, such as the gift-count and
     * materials fetches. Dispatchers.Main lets every coroutine touch views directly, and onDestroy
     * cancels the whole scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    /**
     * Fetches the cash-back amount and reveals tvActTip only for a non-empty result; on an empty
     * result or an exception the tip keeps its layout visibility. initView calls this only in the
     * YX-enabled branch.
     */
    private fun fetchCashBackUnit() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            val amount = PDOService.getCashBackAmount()
            if (!TextUtils.isEmpty(amount) && null != myViewBinding.tvActTip) {
                myViewBinding.tvActTip.visibility = View.VISIBLE
                myViewBinding.tvActTip.text = "每单${amount}元返现"
            }
        }
    }

    /**
     * 获取赠送张数
     */
    private fun getGiftParams() {
        // Hides the count text and shows the spinner while the count loads, then swaps them back.
        // If no never-applied layout has been inflated, the ?. calls skip the views but
        // cardRewardNum is still stored for later use by updateCardView and showShareBoard. An
        // exception is only printed.
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                giftLoading?.visibility = View.VISIBLE
                giftTvContent?.visibility = View.GONE
                cardRewardNum = PDOService.getGiftParams()
                giftTvContent?.text = "含有${cardRewardNum}张"
                giftLoading?.visibility = View.GONE
                giftTvContent?.visibility = View.VISIBLE
        }

    }

    /**
     * EventBus registers first, so a pending sticky EventApplyCard can be delivered during
     * registration, before the views below are configured and before getCardInfo replaces cardInfo
     * with the fetched value.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initClickEvent()
        initData()
        initMaterialsView()
        getCardInfo()
        updateCardView()
        // Only installs a layout listener; the resizing runs after the first layout pass, once
        // widths are known.
        adjustPrintCodeTextSizeToFitWidth()
        if (BusinessConfig.isYXCodeEnable()) {

            // 默认使用右侧界面
            myViewBinding.mPartCodeTab.visibility = View.VISIBLE
            myViewBinding.mPartCode.setBackgroundResource(R.drawable.qr_card_right)
            // The margins are edited in place and then assigned back, because assigning
            // layoutParams is what makes the view lay itself out again.
            val layoutParams = myViewBinding.mPartCode.layoutParams as ViewGroup.MarginLayoutParams
            // Negative side margins of 4 dp let the right-tab card background reach slightly past
            // the parent's edges.
            layoutParams.leftMargin = -4f.dip2px()
            layoutParams.rightMargin = -4f.dip2px()
            myViewBinding.mPartCode.layoutParams = layoutParams

            fetchCashBackUnit()
        } else {
            myViewBinding.mPartCodeTab.visibility = View.GONE
            myViewBinding.mPartCode.setBackgroundResource(R.drawable.bg_solid_white_corner_8dp)
            val layoutParams = myViewBinding.mPartCode.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 8f.dip2px()
            myViewBinding.placeOrderTvConfig.setPadding(
                20f.dip2px(),
                1f.dip2px(),
                20f.dip2px(),
                10f.dip2px()
            )
            myViewBinding.mPartCode.layoutParams = layoutParams
        }
        // 按是否店长决定下单设置按钮的显隐
        myViewBinding.placeOrderTvConfig.setGone(LoginData.isManager())
        // 二维码下方Banner
        ADBannerHelper("courier_send_qrcode", 0, 0)
            .bind(this, myViewBinding.mBanners as ConvenientBanner<AD>)
            .setAutoTurningTime(4_000L).startLoad()
        requestBubbleTip()
    }

    /**
     * Sets up two mutually exclusive tabs. Each click flips both check boxes, both arrows and both
     * content areas, so exactly one tab looks selected, and logs its own analytics event.
     */
    private fun initMaterialsView() {
        myViewBinding.printingMaterialsRlTab.setOnClickListener {
            myViewBinding.cbPrintingMaterials.isChecked = true
            myViewBinding.cbPersonalPrinting.isChecked = false
            myViewBinding.ivPersonalPrintingArrow.gone()
            myViewBinding.ivPrintingMaterialsArrow.visible()
            myViewBinding.printingMaterialsStatusView.visible()
            myViewBinding.personalPrintingContent.gone()
            JAnalyticsUtil.countEvent("qrcode_getgoods_tab1")
        }
        myViewBinding.personalPrintingRlTab.setOnClickListener {
            myViewBinding.cbPrintingMaterials.isChecked = false
            myViewBinding.cbPersonalPrinting.isChecked = true
            myViewBinding.ivPersonalPrintingArrow.visible()
            myViewBinding.ivPrintingMaterialsArrow.gone()
            myViewBinding.printingMaterialsStatusView.gone()
            myViewBinding.personalPrintingContent.visible()
            JAnalyticsUtil.countEvent("qrcode_getgoods_tab2_PV")
        }
        // The horizontal layout manager must be set before the adapter so the materials list
        // scrolls sideways.
        myViewBinding.printingMaterialsContent.layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.HORIZONTAL,
            false)
        myViewBinding.printingMaterialsContent.adapter = materialsGoodAdapter
        materialsGoodAdapter.setOnReceiveClickedListener {
            // Only items with custom == 1 react to the receive button, by opening their url; other
            // items do nothing here.
            if (it.custom == 1) {
                WebHelper.openWeb(activity, it.url)
            }
        }
        myViewBinding.printingMaterialsStatusView.setOnRetryClickListener {
            getMaterialsGoods()
        }
        // Loads immediately; the retry listener above repeats the same call after a failure.
        getMaterialsGoods()
    }

    private fun getMaterialsGoods() {
        // Any exception thrown by the fetch lands in this handler and switches the status view to
        // its error state, which offers the retry button.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            myViewBinding.printingMaterialsStatusView.showError()
        }) {
            myViewBinding.printingMaterialsStatusView.showLoading()
            // replaceData swaps in the whole list, so a retry never appends duplicates.
            materialsGoodAdapter.replaceData(QRCodeService.getMaterialsGoods())
            myViewBinding.printingMaterialsStatusView.showContent()
        }
    }


    override fun onResume() {
        super.onResume()
        JAnalyticsUtil.countEvent("QR-code_pageview")
        // A count of 0 means not loaded yet, so the count is re-fetched on every resume until a
        // non-zero value arrives; a server value of 0 therefore causes a fetch on each resume.
        if(cardRewardNum==0){
            getGiftParams()
        }
    }

    /**
     * Fits the print-code label to its container width and gives the same size to the card,
     * sticker and more labels so all four entries match.
     */
    private fun adjustPrintCodeTextSizeToFitWidth() {
        myViewBinding.mPartPrintQRCode?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first callback, so the shrink runs once
                // rather than on every later layout.
                myViewBinding.mPartPrintQRCode?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // 获取 mPartPrintQRCode 的宽度
                val containerWidth = myViewBinding.mPartPrintQRCode?.measuredWidth ?: return

                myViewBinding.mTextPrintQRCode?.let { textView ->
                    var textSize = textView.textSize
                    val mText = myViewBinding.mTextPrintQRCode?.text.toString()
                    val paint = Paint().apply {
                        setTextSize(textSize)
                    }
                    var textWidth = paint.measureText(mText) // 使用测量文本宽度的方法

                    // 不断减小字体大小，直到文本宽度小于等于容器宽度
                    while (textWidth > containerWidth && textSize > 0) {
                        textSize -= 1f
                        paint.setTextSize(textSize)
                        textWidth = paint.measureText(mText)
                    }
                    // TextView's float textSize setter takes sp, so the pixel result is converted
                    // back before it is applied.
                    val finalSize = ToolUtil.px2spF(textSize)
                    myViewBinding.mTextPrintQRCode?.textSize = finalSize
                    myViewBinding.mTextMyCard?.textSize = finalSize
                    myViewBinding.mTextSticker?.textSize = finalSize
                    myViewBinding.mTextMore?.textSize = finalSize
                }
            }
        })
    }

    private fun initData() {
        setQRCode()
    }

    /**
     * Builds the QR image URL from the login token, the mkt sign and, for non-managers, the
     * operator id. The same URL is loaded here and passed to QRCodeActivity when the image is
     * tapped.
     */
    private fun setQRCode() {
        myViewBinding.mQRCode.visibility = View.VISIBLE
        val token = LoginData.getInstance().loginData.token
        var codeUrl = "https://p.courier-portal.example/apiinner/xcx.do?method=xcxaqrcode&token=" + token + "&prefix=MKT"
        codeUrl =
            if (LoginData.isManager()) codeUrl + "&sign=" + LoginData.getMktSign() else codeUrl + "&sign=" + LoginData.getMktSign() + "&optor=" + LoginData.getOptor()
        load(myViewBinding.mQRCode, codeUrl)
        myViewBinding.mQRCode.setOnClickListener {
            startActivity(Intent(
                context,
                QRCodeActivity::class.java
            ).putExtra("extra_type", 1)
                .putExtra("extra_title", "专属寄件二维码")
                .putExtra("extra_url", codeUrl)
            )
        }
    }

    /**
     * Wires every entry on the page. Several buttons lead to the same destination, such as three
     * that open PrintStickerPage and two that open showPrintMenu.
     */
    private fun initClickEvent() {
        //批量下单
        myViewBinding.mMarketOnlineOrder.setOnClickListener {
            JAnalyticsUtil.countEvent("QRcode_batch_order_click")
            startActivity(BatchPlaceOrderActivity.getBatchPlaceOrderIntent(requireContext()))
        }
        //获取更多门店
        myViewBinding.rlGetMoreStore.setOnClickListener {
            WebHelper.openWeb(context, "https://m.courier-portal.example/order/app/newmall/?ADTAG=app#/home/index", true)
        }
        //印单
        myViewBinding.mPartPrintQRCode.setOnClickListener {
            JAnalyticsUtil.countEvent("qrcord_material_print-cord")
            showPrintMenu()
        }
        //名片
        myViewBinding.mPartCard.setOnClickListener {
            JAnalyticsUtil.countEvent("qrcord_material_business-card")
            toCardWeb()
        }
        //更多
        myViewBinding.mPartMore.setOnClickListener {
            JAnalyticsUtil.countEvent("qrcord_material_more")
            toMarketGood()
        }

        //朋友圈
        myViewBinding.mShareWeiXinCircle.setOnClickListener {
            tellClickShare()
            // operationType is set here even though this click opens QRCodeSocialShareActivity
            // instead of calling getToPrintOrShareBitmap, so the field keeps this value until
            // another action changes it.
            operationType = OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE
            startActivity(QRCodeSocialShareActivity.newIntent(requireContext()))
        }

        //qq 好友，打开场景页
        myViewBinding.mShareQQ.setOnClickListener {
            TitleAndUrlWebView.open(context,
                LoginData.addIdInfo("https://m.courier-portal.example/order/app/gzh/scene.html"))
        }
        //qq 空间
        myViewBinding.mShareQQZone.setOnClickListener {
            // Same pattern as the circle-share entry: the type is recorded, and the download
            // screen is a separate activity.
            operationType = OPERATION_TYPE_SHARE_DOWNLOAD
            JAnalyticsUtil.countEvent("qrcord_share_moments")
            startActivity(QRCodeDownloadActivity.newIntent(requireContext()))
        }

        //快递贴纸
        myViewBinding.mPartSticker.setOnClickListener {
            JAnalyticsUtil.countEvent("qrcord_material_more")
            startActivity(Intent(context, PrintStickerPage::class.java))
        }
        myViewBinding.mPrintSticker.setOnClickListener {
            startActivity(Intent(context, PrintStickerPage::class.java))
        }
        //快递贴纸说明
        myViewBinding.mStickerExplain.setOnClickListener {
            startActivity(Intent(context, PrintStickerPage::class.java))
        }
        myViewBinding.mShareWeiXin.setOnClickListener { shareToWX() }
        //营销二维码
        myViewBinding.btnShowRight.setOnClickListener {
            // Non-managers only get a toast. Managers switch pages only when the host is
            // MarketQRCodeActivity, and otherwise nothing happens.
            if (LoginData.isManager()) {
                if (activity is MarketQRCodeActivity) {
                    (activity as MarketQRCodeActivity).showYXQRCodePage()
                }
            } else {
                ToastUtils.showShortCenter("目前仅支持店长使用")
            }
        }

        //专属二维码中间印单
        myViewBinding.tvPrintPrivateQr.setOnClickListener {
            JAnalyticsUtil.countEvent("qrcord_material_print-cord")
            showPrintMenu()
        }
        //专属二维码中间快递贴纸
        myViewBinding.tvShippingStickers.setOnClickListener {
            JAnalyticsUtil.countEvent("qrcord_material_more")
            startActivity(Intent(context, PrintStickerPage::class.java))
        }
        // 专属二维码中间印花
        myViewBinding.tvStamp.setOnClickListener {
            startActivity(Intent(activity, StampPrintBeforePage::class.java))
        }

        // 下单设置
        myViewBinding.placeOrderTvConfig.setOnClickListener {
            JAnalyticsUtil.countEvent("QRcode_PlaceOrderPage")
            startActivity(Intent(activity, PlaceOrderConfigActivity::class.java))
        }

        // 去拿好货
        myViewBinding.viewGetNow.setOnClickListener {
            WebHelper.openWeb(context, "https://m.courier-portal.example/h5activities/alipay-mrkorder-act/")
        }
    }

    /**
     * Selects what getToPrintOrShareBitmap and its helpers act on: 0 for circle share, 2 for
     * download, 3 for print, or -1 when nothing has been chosen. Every cache helper below branches
     * on it, so it must be set before getToPrintOrShareBitmap is called.
     */
    private var operationType = -1

    /***
     * 获取照片链接，区分是生成还是加载，如果是生成则获取后开始打印或分享，如果是加载则是获取 bitmap 掉分享或打印文法
     * 如果没缓存则创建，如果有缓存直接用缓存，缓存为是否创建，是否有 bitmap
     */
    private fun getToPrintOrShareBitmap(cloudPrinter: CloudPrinter?, bluetoothPrint: Boolean) {
        //如果没创建过，则调用开始创建
        if (!needPicIsCreated()) {
            // First request for this type. The server builds the picture, setPicCreated caches its
            // URL and name, and then printing continues directly, while the share types first
            // download the bitmap.
            showProgress("正在获取图片...")
            ToggleLog.d("SHARE_QRCODE", "toCreated")
            CourierHelperApi.createMktQRCodeBitmap(operationType,
                object : CourierHelperApi.CreateMktQRCodeBitmapCallBack {
                    override fun createMktQRCodeBitmapSuc(picUrl: String?, picName: String?) {
                        setPicCreated(picUrl, picName)
                        if (operationType == OPERATION_TYPE_PRINT) {
                            shareOrPrint(cloudPrinter, bluetoothPrint) // 打印直接打印
                        } else {
                            getNeedPic(cloudPrinter, bluetoothPrint) //分享类型需要先获取bitmap
                        }
                    }

                    // On failure the created flag stays false, so the next attempt asks the server
                    // again.
                    override fun createMktQRCodeBitmapFail(reason: String?) {
                        hideProgress()
                        showToast("图片生成失败，$reason")
                    }
                })
        } else if (needLoadPic() && didNotHasBitmap()) {
            // 如已创建，且是分享则先获取 bitmap
            getNeedPic(cloudPrinter, bluetoothPrint)
        } else {
            //如果是打印则直接打印，如果是分享，则调用分享后返回
            shareOrPrint(cloudPrinter, bluetoothPrint)
        }
    }

    internal fun showToast(string: String) {
        toast(string)
    }

    /**
     * Returns true for any type without its own bitmap slot, including print and -1.
     */
    private fun didNotHasBitmap(): Boolean {
        return when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> weiXinShareBitmap == null
            OPERATION_TYPE_SHARE_DOWNLOAD -> toSaveBitmap == null
            else -> true
        }
    }

    /**
     * Download and print share picCreated, sharePicUrl and printPicName. For example, after a
     * print creates the picture, a later download request skips creation and only fetches the
     * bitmap from sharePicUrl. The circle share keeps its own flag and URL.
     */
    private var picCreated = false
    private var picWeiXinCreated = false
    private var sharePicUrl: String? = null
    private var printPicName: String? = null
    private var weiXinSharePicUrl: String? = null

    /**
     * Any other operationType, including -1, stores nothing, so needPicIsCreated stays false for
     * it.
     */
    private fun setPicCreated(picUrl: String?, picName: String?) {
        when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> {
                picWeiXinCreated = true
                weiXinSharePicUrl = picUrl
            }
            OPERATION_TYPE_SHARE_DOWNLOAD, OPERATION_TYPE_PRINT -> {
                picCreated = true
                sharePicUrl = picUrl
                printPicName = picName
            }
        }
    }

    /**
     * Read by getToPrintOrShareBitmap to choose between asking the server and reusing the cached
     * result.
     */
    private fun needPicIsCreated(): Boolean {
        return when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> picWeiXinCreated
            OPERATION_TYPE_SHARE_DOWNLOAD, OPERATION_TYPE_PRINT -> picCreated
            else -> false
        }
    }

    /**
     * Print never needs a local bitmap, because printing sends printPicName to the printer
     * instead.
     */
    private fun needLoadPic(): Boolean {
        return operationType == OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE || operationType == OPERATION_TYPE_SHARE_DOWNLOAD
    }

    /**
     * Downloads the cached URL as a Bitmap, then caches it and continues to shareOrPrint. Both
     * failure and success hide the progress shown earlier.
     */
    private fun getNeedPic(cloudPrinter: CloudPrinter?, bluetoothPrint: Boolean) {
        val needPicUrl = getNeedPicUrl()
        val listener: RequestListener<Bitmap> = object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean,
            ): Boolean {
                hideProgress()
                showToast("图片加载失败，请重试")
                // Returning true tells Glide the event is handled, so the empty target below is
                // not called.
                return true
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                hideProgress()
                cacheBitmap(resource)
                shareOrPrint(cloudPrinter, bluetoothPrint)
                return true
            }
        }
        // The application context ties this request to the app, not to the fragment's lifecycle.
        // Both results come through the listener, which is why the target's methods are empty.
        Glide.with(AppContext.get())
            .asBitmap()
            .load(needPicUrl)
            .listener(listener)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * One downloaded bitmap per share type. Once filled, a later request of that type goes
     * straight to shareOrPrint.
     */
    private var weiXinShareBitmap: Bitmap? = null
    private var toSaveBitmap: Bitmap? = null

    /**
     * Ignores print and -1, since neither keeps a bitmap.
     */
    private fun cacheBitmap(resource: Bitmap?) {
        when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> weiXinShareBitmap = resource
            OPERATION_TYPE_SHARE_DOWNLOAD -> toSaveBitmap = resource
        }
    }

    /**
     * Any type other than the two share types yields an empty string, because only those types
     * reach getNeedPic.
     */
    private fun getNeedPicUrl(): String? {
        return when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> weiXinSharePicUrl
            OPERATION_TYPE_SHARE_DOWNLOAD -> sharePicUrl
            else -> ""
        }
    }

    /**
     * Final step for all three types. It uses whatever the caches hold, so getToPrintOrShareBitmap
     * must have filled them for the current operationType first.
     */
    private fun shareOrPrint(cloudPrinter: CloudPrinter?, bluetoothPrint: Boolean) {
        when (operationType) {
            OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE -> {
                ShareManager.instance.shareImage(requireActivity(),
                    arrayOf(SharePlatform.WEIXIN_CIRCLE),
                    weiXinShareBitmap, jgShareListener)
            }

            OPERATION_TYPE_SHARE_DOWNLOAD -> {
                // Saves under a courierhelper/makeOrderQRCode folder on external storage when
                // media is mounted, and in the app's files directory otherwise.
                val path: String = if (Environment.getExternalStorageState() ==
                    Environment.MEDIA_MOUNTED) {
                    Environment.getExternalStorageDirectory()
                        .path + "/courierhelper/makeOrderQRCode"
                } else {
                    CourierApplication.getInstance().filesDir.path +
                        "/courierhelper/makeOrderQRCode"
                }
                BMapUtil.saveMyBitmap(toSaveBitmap, path, "QRCode", true, true)
            }

            OPERATION_TYPE_PRINT -> {
                if (bluetoothPrint) {
                    startSendCodeBluetoothPrint()
                } else {
                    startSendCodeCloudPrint(cloudPrinter)
                }
            }
        }
    }

    /**
     * A null printer only shows a toast. Otherwise the selected paper size is sent as width
     * (first) and height (second) along with the cached printPicName, and a null siid is sent as
     * an empty string.
     */
    private fun startSendCodeCloudPrint(cloudPrinter: CloudPrinter?) {
        if (cloudPrinter == null) {
            showToast("请选择打印机")
            return
        }
        showProgress("正在打印")
        val widthHeight = SendCodePaperSizeHelper.getSelectedWidthHeight()
        CourierHelperApi.printQrCode(printPicName,
            cloudPrinter.siid ?: "",
            cloudPrinter.upsign,
            widthHeight.first,
            widthHeight.second,
            object : CourierHelperApi.PrintQRCodeCallBack {
                override fun printQRCodeSuc() {
                    hideProgress()
                    showToast("打印成功")
                }

                override fun printQRCodeFail(reason: String) {
                    hideProgress()
                    showToast("打印失败，$reason")
                }
            })
    }

    private fun startSendCodeBluetoothPrint() {
        // Copied into a local val so the null-or-empty check can smart-cast it; a mutable property
        // cannot be smart-cast.
        val picName = printPicName
        if (picName.isNullOrEmpty()) {
            showToast("图片地址为空，请重试")
            return
        }
        showProgress("正在打印")
        val mParams = SendCodeParams(picName)
        // Goes through printMenu, so it relies on showPrintMenu having created the menu, which the
        // print click path always does first.
        printMenu?.startBlueToothPrint(mParams, object : SimplePrintListener() {
            override fun onComplete() {
                hideProgress()
                showToast("打印成功")
            }

            override fun onFail(e: Throwable) {
                hideProgress()
                showToast("打印失败，${e.message ?: ""}")
            }
        })
    }

    private fun toCardWeb() {
        TitleAndUrlWebView.open(context,
            LoginData.addIdInfo("https://m.courier-portal.example/order/app/goodDetail.jsp?id=6"))
    }

    private fun toMarketGood() {
        WebHelper.openWeb(context, "https://m.courier-portal.example/order/app/newmall/?ADTAG=app#/home/index", true)
    }

    /**
     * Builds the menu once with both print kinds enabled and scene type 2; later calls only show
     * it again. Both callbacks set the print type before starting, and the Bluetooth path does not
     * pass the chosen printer on.
     */
    private fun showPrintMenu() {
        if (printMenu == null) {
            printMenu = PrintMenu(this).apply {
                setOnClickListener(object : OnClickListener {
                    override fun cloudPrintClick(cloudPrinter: CloudPrinter) {
                        operationType = OPERATION_TYPE_PRINT
                        getToPrintOrShareBitmap(cloudPrinter, false)
                    }

                    override fun blueToothPrintClick(printer: BlueToothPrinter) {
                        operationType = OPERATION_TYPE_PRINT
                        getToPrintOrShareBitmap(null, true)
                    }
                })
            }
            printMenu?.setBoth()
            printMenu?.setSceneType(2)
        }
        printMenu?.show()
    }

    /**
     * Shared by the circle-image share and the card share board. Every outcome hides progress, and
     * a success logs a per-platform analytics event for the circle and QQ platforms only.
     */
    private val jgShareListener = object : IShareCallback {
        override fun onSuccess(platform: SharePlatform) {
            hideProgress()
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show()
            when (platform) {
                SharePlatform.WEIXIN_CIRCLE -> JAnalyticsUtil.countEvent("qrcord_share_moments")
                SharePlatform.QQ -> JAnalyticsUtil.countEvent("qrcord_share_qq")
                else -> {}
            }
        }

        override fun onError(platform: SharePlatform, throwable: Throwable) {
            hideProgress()
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
            throwable?.printStackTrace()
        }

        override fun onCancel(platform: SharePlatform) {
            hideProgress()
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show()
        }

        override fun onStart(platform: SharePlatform) {
        }
    }

    /**
     * The values 0, 2 and 3 are the only ones the operationType branches recognise. GET_CARD_SUC
     * is a result code that onActivityResult treats as a success that should also open the
     * share-card dialog.
     */
    companion object {
        // 分享方式 分享至微信好友圈
        const val OPERATION_TYPE_SHARE_WEIXIN_FRIEND_CIRCLE = 0

        // 分享方式 保存到本地
        const val OPERATION_TYPE_SHARE_DOWNLOAD = 2

        // 打印
        const val OPERATION_TYPE_PRINT = 3

        const val GET_CARD_SUC = 11
    }

    /**
     * Shares a mini-program card titled with the courier's login name and carrying the mkt sign.
     * Unlike the image share, it uses its own callback, which only logs, hides progress and
     * toasts.
     */
    private fun weiXinLittleShare() {
        val sign = LoginData.getInstance().mktInfo.sign
        val jgMin = JShareUtil.getDefaultUMMin(
            activity,
            LoginData.getInstance().loginData.name + "的寄件名片",
            "点我在线下单，一小时内上门取件，不用手写面单，还能在线支付运费",
            sign)

        ShareManager.instance.shareMiniProgram(requireActivity(),
            MapperShareData.mapperJGMin(jgMin),
            object : IShareCallback {
                override fun onSuccess(platform: SharePlatform) {
                    ToggleLog.d("share", "onResult")
                    hideProgress()
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show()
                }

                override fun onError(platform: SharePlatform, throwable: Throwable) {
                    ToggleLog.d("share", "onError")
                    throwable?.printStackTrace()
                    hideProgress()
                    Toast.makeText(context, "分享出错，请检查是否安装了微信", Toast.LENGTH_SHORT).show()
                }

                override fun onCancel(platform: SharePlatform) {
                    ToggleLog.d("share", "onCancel")
                    hideProgress()
                    // The cancel toast is built only while the fragment still has a context.
                    context?.let { Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show() }
                }

                override fun onStart(platform: SharePlatform) {
                }
            })
    }

    /**
     * 分享及领取名片的结果回调
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to ShareManager first, so share SDK results reach it whatever
        // the request code.
        ShareManager.instance.onActivityResult(requireActivity(), requestCode, resultCode, data)
        // Request code 1 is the one startApplyCard uses. For example, result 11 with data replaces
        // cardInfo, refreshes the view and opens the share dialog, while RESULT_OK without data
        // changes nothing.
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
     * The dialog is built once. Its action shows progress and requests a share key through
     * ShareCardKeyCallback, which receives this fragment.
     */
    private fun showShareCardDialog() {
        if (shareCardDialog == null) {
            shareCardDialog = ShareCardDialog(context) {
                showProgress("正在获取信息...")
                CourierHelperApi.getKey(ShareCardKeyCallback(this@QRCodeFragment))
            }
        }
        shareCardDialog?.show()
    }

    //领取名片成功后，点击分享
    internal fun showShareBoard(key: String, img: String, headBitmap: Bitmap?) {
        if (cardRewardNum == 0) {
            toast("当前状态不可进行分享，请刷新页面数据")
            return
        }
        ToggleLog.d("showShareBoard", "show")
        val sharePlatforms =
            arrayOf(SharePlatform.WEIXIN, SharePlatform.WEIXIN_CIRCLE, SharePlatform.QQ,
                SharePlatform.QZONE)
        // If there is no head image, a bundled logo drawable is used as the share thumbnail.
        val bitmap =
            headBitmap ?: BitmapFactory.decodeResource(activity?.resources, R.drawable.logonew)
        // The invitation link carries the share key, the logo image and the login name as plain
        // concatenated query parameters.
        val url = "https://m.courier-portal.example/order/app/invitation.jsp" + "?key=" + key +
            "&logo=" + img + "&name=" + LoginData.getInstance().loginData.name
        ShareManager.instance.shareUrl(requireActivity(),
            sharePlatforms,
            "我刚领取了" + cardRewardNum + "张名片，你也可以免费领取",
            "推荐使用快递员专用官方APP",
            url,
            bitmap,
            jgShareListener)
    }

    private fun getCardInfo() {
        // On an exception only the progress is hidden, so cardInfo and the card view keep their
        // previous state. On success the fetched value, even null, replaces cardInfo.
        uiScope.launch(CoroutineExceptionHandler { _, _ -> hideProgress() }) {
            showProgress("正在获取名片数据...")
            cardInfo = QRCodeService.fetchApplyCardInfo()
            updateCardView()
            hideProgress()

        }
    }

    /**
     * Returns true when Back was consumed by closing the open share-card dialog, and false so the
     * caller can handle Back normally otherwise.
     */
    fun onBackPressed(): Boolean {
        if (shareCardDialog != null && shareCardDialog!!.isShowing) {
            shareCardDialog!!.dismiss()
            return true
        }
        return false
    }

    private fun startApplyCard() {
        uiScope.launch(ApplyCardExceptionHandler(CoroutineExceptionHandler, this@QRCodeFragment)) {
            showProgress("正在获取名片数据...")
            // The true argument asks for a fresh application record. A null result stops after
            // hiding progress, and otherwise GetCardActivity opens with request code 1, whose
            // result onActivityResult handles.
            val fetchApplyCardInfo = QRCodeService.fetchApplyCardInfo(true)
            hideProgress()
            if (fetchApplyCardInfo == null) {
                return@launch
            }
            val cardIntent = Intent(context, GetCardActivity::class.java)
            cardIntent.putExtra("card", fetchApplyCardInfo)
            cardIntent.putExtra("source", "fromQRCodeFragment")
            startActivityForResult(cardIntent, 1)
        }
    }

    @SuppressLint("SetTextI18n")

    private fun updateCardView() {
        //是否显示免费领名片
        myViewBinding.llNewCard.setGone(cardInfo != null && cardInfo!!.isShowNewCard)

        if (cardInfo != null) {
            // hidden 为 1 时隐藏名片区域，直接展示其他区域
            if (cardInfo!!.hidden == 1) {
                myViewBinding.llCardContainer.visibility = View.GONE
                myViewBinding.rlGetMoreStore.visibility = View.VISIBLE
                // 失效名片banner
                ADBannerHelper("courier_send_qrcode_banner", 0, 0)
                    .bind(this, myViewBinding.bannerQrCode as ConvenientBanner<AD>)
                    .setImageRound(8.0f)
                    .startLoad()
                myViewBinding.llStampCardBanners.visible()
                return
            }
        }
        // Business accounts return before the container is touched, so the card area keeps
        // whatever state it already had.
        myViewBinding.llStampCardBanners.gone()
        if (LoginData.isBusiness()) {
            return
        }
        /**
         * 有过申请 需要展示不同的效果
         * "":没有申请过
         * NOAPPLIED(0, "未申请"), UNCHECK(1, "审核中"), PRODUCTING(2, "制作中"), SENDED(3, "已发货"), SIGNED(4, "已签收"), UNPASS(-1, "未通过")
         */
        myViewBinding.llCardContainer.visibility = View.VISIBLE
        // Clearing first stops repeated calls from stacking inflated status layouts. With a root,
        // View.inflate attaches the layout and returns the container, which the findViewById calls
        // below then search.
        myViewBinding.llCardContainer.removeAllViews()
        if (cardInfo == null || "NOAPPLIED" == cardInfo!!.status) {
            val not_apply =
                View.inflate(context, R.layout.card_apply_status_not_apply, myViewBinding.llCardContainer)
            giftLoading = not_apply.findViewById(R.id.gift_loading)
            giftTvContent = not_apply.findViewById(R.id.gift_tv_content)
            // Reuses a count that is already loaded, such as after onResume fetched it, instead of
            // fetching again.
            if (cardRewardNum != 0) {
                giftTvContent?.text = "含有${cardRewardNum}张"
                giftLoading?.visibility = View.GONE
                giftTvContent?.visibility = View.VISIBLE
            } else {
                getGiftParams()
            }

        } else {
            val otherwise =
                View.inflate(context, R.layout.card_apply_status_otherwise, myViewBinding.llCardContainer)
            val status_icon = otherwise.findViewById<ImageView>(R.id.iv_status)
            val status_title = otherwise.findViewById<TextView>(R.id.tv_status_title)
            val status_desc = otherwise.findViewById<TextView>(R.id.tv_status_desc)
            val action = otherwise.findViewById<TextView>(R.id.tv_action)

            val cardStatus = cardInfo?.status
            val title = SpannableStringBuilder()
            val desc = SpannableStringBuilder()
            // -1 marks a status outside the five handled cases. For example, an unknown status
            // string leaves icon at -1, which hides the container and loads the expired-card
            // banner instead.
            var icon = -1
            when (cardStatus) {
                "UNCHECK"//"审核中"
                -> {
                    title.append("您申请的名片正在")
                    title.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_orange), "加紧审核中"))
                    desc.append("( 约")
                    desc.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_orange), "1-2"))
                    desc.append("个工作日 )")
                    icon = R.drawable.card_apply_ico_shenheing
                }

                "PRODUCTING"//"制作中"
                -> {
                    title.append("您申请的名片正在")
                    title.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_orange), "努力制作中"))
                    desc.append("( 约")
                    desc.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_orange), "5"))
                    desc.append("个工作日 )")
                    icon = R.drawable.card_apply_ico_printing
                }

                "SENDED"//"已发货"
                -> {
                    title.append("您申请的名片")
                    title.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_orange), "已发货"))
                    desc.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_blue), "查看物流 >"))
                    icon = R.drawable.card_apply_ico_send
                }

                "SIGNED"//"已签收"
                -> {
                    title.append("您申请的名片")
                    title.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_orange), "已签收"))
                    desc.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_blue), "查看物流 >"))
                    icon = R.drawable.card_apply_ico_finish
                }

                "UNPASS"//"未通过"
                -> {
                    title.append("您申请的名片")
                    title.append(SpannableUtil.color(ContextCompat.getColor(requireContext(),
                        R.color.font_color_red), "审核未通过"))
                    val cancelMsg = cardInfo?.cancelMsg
                    if (!TextUtils.isEmpty(cancelMsg)) {
                        desc.append("原因：")
                        desc.append(cancelMsg)
                        desc.append("  ")
                    }
                    action.visibility = View.VISIBLE
                    action.text = "重新申请 >"
                    icon = R.drawable.card_apply_ico_fail
                }
            }
            if (icon == -1) {
                myViewBinding.llCardContainer.visibility = View.GONE
                // 失效名片banner
                ADBannerHelper("courier_send_qrcode_banner", 0, 0)
                    .bind(this, myViewBinding.bannerQrCode as ConvenientBanner<AD>)
                    .setImageRound(8.0f)
                    .startLoad()
                myViewBinding.llStampCardBanners.visible()
            } else {
                status_icon.setImageResource(icon)
                status_title.text = title
            }

            // desc is applied even when the container is hidden, so it stays empty for an
            // unmatched status.
            status_desc.text = desc
        }
        // A null card retries the fetch. In-progress statuses open the status page, shipped or
        // signed ones open the order detail with goodOrderId, and never-applied or rejected ones
        // restart the application. Any other status ignores the click.
        myViewBinding.llCardContainer.setOnClickListener {
            if (cardInfo == null) {
                getCardInfo()
                return@setOnClickListener
            }
            val status = cardInfo!!.status
            if ("UNCHECK" == status || "PRODUCTING" == status) {
                // 审核中或者制作中 跳转
                val card_status_url =
                    LoginData.addIdInfo(getString(R.string.market_order_status))
                TitleAndUrlWebView.open(context, card_status_url)
            } else if ("SENDED" == status || "SIGNED" == status) {
                // 已发货或者 已签收
                val card_status_url =
                    LoginData.addIdInfo(getString(R.string.market_order_detail) + "?id=" +
                        cardInfo?.goodOrderId)
                TitleAndUrlWebView.open(context, card_status_url)
            } else if ("NOAPPLIED" == status || "UNPASS" == status) {
                //未申请或者未通过
                startApplyCard()
            }
        }

        if (myViewBinding.llCardContainer.visibility != View.VISIBLE) {
            myViewBinding.rlGetMoreStore.visibility = View.VISIBLE
        } else {
            myViewBinding.rlGetMoreStore.visibility = View.GONE
        }
    }

    /**
     * Counts the event and reports the click to the server before opening the mini-program share.
     */
    override fun shareToWX() {
        JAnalyticsUtil.countEvent("qrcord_share_weixin")
        tellClickShare()
        weiXinLittleShare()
    }

    /**
     * Each bubble appears only for a real tip. An empty value and the literal strings null and
     * NULL all count as no tip and hide the bubble.
     */
    private fun requestBubbleTip() {
        CourierHelperApi.getShareBubbleTip {
            val friendCircleTip = it.optString("friendCircleTip", "")
            val downloadTip = it.optString("downloadTip", "")
            if (TextUtils.isEmpty(friendCircleTip)
                || TextUtils.equals("null", friendCircleTip)
                || TextUtils.equals("NULL", friendCircleTip)
            ) {
                myViewBinding.mShareWeiXinCircle?.setBubbleVisible(false)
            } else {
                myViewBinding.mShareWeiXinCircle?.setBubbleContent(friendCircleTip)
                myViewBinding.mShareWeiXinCircle?.setBubbleVisible(true)
            }
            if (TextUtils.isEmpty(downloadTip)
                || TextUtils.equals("null", downloadTip)
                || TextUtils.equals("NULL", downloadTip)
            ) {
                myViewBinding.mShareQQZone?.setBubbleVisible(false)
            } else {
                myViewBinding.mShareQQZone?.setBubbleContent(downloadTip)
                myViewBinding.mShareQQZone?.setBubbleVisible(true)
            }
        }
    }

    private fun tellClickShare() {
        CourierHelperApi.tellClickShare()
    }


    /***
     *  领取名片弹窗后，点击分享
     */
    @Subscribe(sticky = true)
    fun onCardApplyEvent(eventApplyCard: EventApplyCard) {
        if (eventApplyCard.cardInfo != null) {
            cardInfo = eventApplyCard.cardInfo
            updateCardView()
            showShareCardDialog()
        }
    }

    override fun onDestroyView() {
        //取消黏性事件 防止多次触发黏性事件
        val stickEvent: EventApplyCard? =
            EventBus.getDefault().getStickyEvent(EventApplyCard::class.java)
        if (stickEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickEvent)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any pending card, gift, cash-back or materials coroutine from
        // writing to views after destruction.
        uiScope.cancel()
        ShareManager.instance.release(requireActivity())
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }
}
