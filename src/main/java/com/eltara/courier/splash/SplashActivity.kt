/*
 * Decides what the launch screen shows before sending the user on. Once the privacy agreement is
 * confirmed, it loads a splash ad config and takes one of three paths. It can try the configured
 * third-party SDK slots in order, show a locally cached in-house image ad with a countdown, or
 * leave at once. Third-party attempts share dataIndex, dataCostTime and totalTimeout: each failure
 * callback adds the time spent on that slot and moves to the next slot until the budget runs out.
 * The ad paths end in gotoMain, which picks the next screen from guide, registration and login
 * state and then finishes this activity. Lifecycle callbacks set canJump and forceGoMain so that a
 * dismissal reported while paused does not navigate, and a return from the background moves
 * straight on.
 */
package com.eltara.courier.splash

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.advert.AdsConfig
import com.eltara.courier.advert.BeiZiManagerHolder
import com.eltara.courier.advert.SplashADConfig
import com.eltara.courier.advert.SplashADHelper
import com.eltara.courier.advert.TTAdManagerHolder
import com.eltara.courier.advert.TakuManagerHolder
import com.eltara.courier.advert.ThirdPartADs.ThirdPartAD
import com.eltara.courier.application.Courier100Init
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivitySplashBinding
import com.eltara.courier.db.sqlite.SyncCompany
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.clipboard.ClipboardOrderForegroundObserver
import com.eltara.courier.user.mission.NewRegisterActivity
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.module_login_api.api.LoginService
import com.eltara.widget.CountDownProgressView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.io.File
import java.util.Calendar
import timber.log.Timber

class SplashActivity : BaseViewBindingActivity<ActivitySplashBinding>() {
    /**
     * True only between onResume and onPause. The Taku dismiss and BeiZi close callbacks navigate
     * only while it is set.
     */
    var canJump = false

    /**
     * Also gates the forced navigation in onResume, so a pause and resume while the agreement
     * dialog is up does not skip past it.
     */
    private var everAgreeProtocol = false
    private val protocolHelper by lazy { ProtocolHelper(this) }
    private var config: SplashADConfig?=null
    /**
     * Position in config.thirdAD of the slot being tried. It is also passed to canShowThirdAD.
     */
    private var dataIndex = 0
    /**
     * Example: with totalTimeout 5000, a first slot that fails after 1800 ms leaves dataCostTime
     * at 1800 and 3200 ms for slot index 1.
     */
    private var dataStartTime = 0L
    private var dataCostTime = 0L
    private var totalTimeout = 0
    private var takuSplashAd: ATSplashAd?=null
    private var adScopeSplashAd: SplashAd?=null
    /**
     * Set only by the ad-free button. Only jumpToHome reads it, so it reaches the user only on the
     * logged-in home path.
     */
    private var goToMainPushToWeb: String? = null

    override fun createViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher relaunch while the task already holds activities closes this extra splash
        // instance, so the existing task comes forward instead of the flow restarting.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }

        everAgreeProtocol = protocolHelper.checkEverAgreeProtocol()
        // Without a prior agreement, init waits for the protocol helper to report acceptance. That
        // listener first initialises the other SDKs, the home dialog scheduler and the clipboard
        // observer, which are otherwise not started here.
        if (!everAgreeProtocol) {
            protocolHelper.setAgreedListener {
                everAgreeProtocol = true
                Courier100Init.initOthersSDK()
                HomeDialogPriorityScheduler.init(application)
                ClipboardOrderForegroundObserver.init(application)
                init()
            }
        } else {
            init()
        }
    }

    /**
     * Refreshes login-related data first, then picks a path: third-party SDK ads take priority
     * over the in-house ad, and the total budget defaults to 5000 ms when the config gives none.
     */
    private fun init() {
        if (LoginData.getInstance().isLoginIn) {
            refreshIfLoginIn()
        }
        config = SplashADHelper.loadConfig()

        if (SplashADHelper.canShowThirdAD(config, dataIndex)) {
            totalTimeout = config?.totalTimeout ?: 5000
            loadSdkAds()
        } else if (SplashADHelper.canShowKD100AD(config)) {
            val ad = config!!.selfAD!!
            processKD100AD(ad)
        } else {
            gotoMain()
        }
    }

    /**
     * The remaining budget is totalTimeout minus the time already charged by failed slots.
     * Example: with three slots and dataIndex 3, the list is exhausted and gotoMain runs.
     */
    private fun loadSdkAds() {
        if (totalTimeout - dataCostTime <= 0) {
            //请求时间超时
            gotoMain()
        }
        val thirdADs = config!!.thirdAD!!
        if (dataIndex < thirdADs.size) {
            val ad = thirdADs[dataIndex]
            processThirdAD(ad)
        } else {
            gotoMain()
        }
    }

    /**
     * Inflates a fresh third-party layout into splashContainer on every call, including each retry
     * after a failed slot.
     */
    private fun processThirdAD(ad: ThirdPartAD) {
        val layout = layoutInflater.inflate(R.layout.activity_splash_ad_third, viewBind.splashContainer, false)
        viewBind.splashContainer.addView(layout)
        val adContainer = layout.findViewById<FrameLayout>(R.id.ad_container)
        val btAdFree = layout.findViewById<QMUIRoundButton>(R.id.ad_free_button)
        val tvCopyAright = layout.findViewById<TextView>(R.id.tv_copyright)
        tvCopyAright.text = "Copyright © " + Calendar.getInstance()[Calendar.YEAR] + ",kuaidi100.com All Rights Reserved"
        // Posting defers the load until after layout. Before that the container reports 0×0, and
        // gotoLoadThirdAd would give up on ads.
        adContainer.post { gotoLoadThirdAd(adContainer, this@SplashActivity, ad, btAdFree) }

        btAdFree.setChangeAlphaWhenPress(true)
        // Records an analytics event and leaves carrying a membership page URL for jumpToHome to
        // forward.
        btAdFree.setOnDeBounceClickListener {
            JAnalyticsUtil.countEvent("Members-no-ad")
            goToMainPushToWeb =
                String.format("https://m.eltara.com/h5Activities/platinum/index.html?source=%s&tab=%s", "ADFREE", 1)
            gotoMain()
        }
    }


    /**
     * A zero-sized container ends the splash through gotoMain instead of trying further slots. The
     * three recognised source types are all routed to initTakuCope here.
     */
    private fun gotoLoadThirdAd(
        adContainer: FrameLayout,
        splashActivity: SplashActivity,
        ad: ThirdPartAD,
        btAdFree: QMUIRoundButton
    ) {
        val width = adContainer.width
        val height = adContainer.height
        if (width == 0 || height == 0) {
            splashActivity.gotoMain()
            return
        }
        when (ad.sourceType) {
            "ADSCOPE" -> splashActivity.initTakuCope(adContainer, btAdFree, ad)
            "TAKU" -> splashActivity.initTakuCope(adContainer, btAdFree, ad)
            "BYTEDANCE" -> splashActivity.initTakuCope(adContainer, btAdFree, ad)
        }
    }

    /**
     * Initialises the Taku SDK, stamps the start time for this slot, creates the splash ad with
     * the slot's own timeout, passes the container size as local extras and then starts the load.
     */
    private fun initTakuCope(adContainer: FrameLayout, btAdFree: QMUIRoundButton, ad: ThirdPartAD) {
        TakuManagerHolder.getInstance().init(AdsConfig.TAKU_APPID)
        dataStartTime = System.currentTimeMillis()
        val width = adContainer.width
        val height = adContainer.height

        takuSplashAd = ATSplashAd(this, "your_taku_placement_id", object : ATSplashAdListener {
            override fun onAdLoaded(timeout: Boolean) {
                Timber.e("ATSplashAdListener#onAdLoaded-" + timeout)
                // Shows the ad only when it is ready and the load was not flagged as timed out.
                // Fallback to the next slot is left to the failure callbacks.
                if (takuSplashAd != null && takuSplashAd!!.isAdReady && !timeout) {
                    takuSplashAd!!.show(this@SplashActivity, adContainer)
                }
            }

            override fun onAdLoadTimeout() {
                Timber.e("ATSplashAdListener#onAdLoadTimeout")
                // Both failure callbacks charge this slot's elapsed time to the shared budget,
                // then try the next slot only while time remains.
                dataCostTime += (System.currentTimeMillis() - dataStartTime)
                if (totalTimeout - dataCostTime > 0) {
                    dataIndex += 1
                    loadSdkAds()
                } else {
                    gotoMain()
                }
            }

            override fun onNoAdError(adError: AdError?) {
                Timber.e("ATSplashAdListener#onNoAdError-" + (adError?.fullErrorInfo ?: ""))
                dataCostTime += (System.currentTimeMillis() - dataStartTime)
                if (totalTimeout - dataCostTime > 0) {
                    dataIndex += 1
                    loadSdkAds()
                } else {
                    gotoMain()
                }
            }

            override fun onAdShow(adInfo: ATAdInfo?) {
                Timber.e("ATSplashAdListener#onAdShow-" + adInfo.toString())
                // The ad-free button appears only once an ad is actually visible.
                SplashADHelper.saveLastShowTime()
                btAdFree.visible()
            }

            override fun onAdClick(adInfo: ATAdInfo?) {
            }

            override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                Timber.e("ATSplashAdListener#onAdDismiss-" + adInfo.toString())
                // While paused, this does nothing, and the forceGoMain check in onResume takes
                // over navigation.
                if (canJump) {
                    gotoMain()
                }
            }
        }, ad.timeout)
        // The size is the one captured after the posted layout pass, the same size that
        // gotoLoadThirdAd checked was non-zero.
        val arg = HashMap<String, Any>()
        arg["key_width"] = width
        arg["key_height"] = height
        takuSplashAd!!.setLocalExtra(arg)
        // This listener only logs the bidding and loading progress of each ad source.
        takuSplashAd?.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(aTAdInfo: ATAdInfo?) {
                Timber.d("ATAdSourceStatusListener#onAdSourceBiddingAttempt-" + aTAdInfo.toString())
            }

            override fun onAdSourceBiddingFilled(aTAdInfo: ATAdInfo?) {
                Timber.d("ATAdSourceStatusListener#onAdSourceBiddingFilled-" + aTAdInfo.toString())
            }

            override fun onAdSourceBiddingFail(aTAdInfo: ATAdInfo?, adError: AdError?) {
                Timber.d("ATAdSourceStatusListener#onAdSourceBiddingFail-" + aTAdInfo.toString())
            }

            override fun onAdSourceAttempt(aTAdInfo: ATAdInfo?) {
                Timber.d("ATAdSourceStatusListener#onAdSourceAttempt-" + aTAdInfo.toString())
            }

            override fun onAdSourceLoadFilled(aTAdInfo: ATAdInfo?) {
                Timber.d("ATAdSourceStatusListener#onAdSourceLoadFilled-" + aTAdInfo.toString())
            }

            override fun onAdSourceLoadFail(aTAdInfo: ATAdInfo?, adError: AdError?) {
                Timber.d("ATAdSourceStatusListener#onAdSourceLoadFail-" + aTAdInfo.toString())
            }
        })
        takuSplashAd?.loadAd()
    }

    /**
     * A non-empty appId from the slot overwrites the global BeiZi app id before the SDK is
     * initialised. Otherwise the existing value is kept.
     */
    private fun initAdsCope(adContainer: FrameLayout, btAdFree: QMUIRoundButton, ad: ThirdPartAD) {
        if (ad.appId.isNotEmpty()) {
            AdsConfig.BEI_ZI_APPID = ad.appId
        }
        BeiZiManagerHolder.getInstance().init(AdsConfig.BEI_ZI_APPID)
        dataStartTime = System.currentTimeMillis()
        val width = adContainer.width
        val height = adContainer.height
        val adListener: AdListener = object : AdListener {
            override fun onAdShown() {
                Timber.e("ADSCOPE show")
                SplashADHelper.saveLastShowTime()
                btAdFree.visible()
            }

            override fun onAdClicked() {
            }

            override fun onAdTick(l: Long) {}
            // Uses the same budget rule as the Taku failures: charge the elapsed time, then
            // advance or leave.
            override fun onAdFailedToLoad(i: Int) {
                Timber.e("ADSCOPE errorcede:%s", i.toString())
                dataCostTime += (System.currentTimeMillis() - dataStartTime)
                if (totalTimeout - dataCostTime > 0) {
                    dataIndex += 1
                    loadSdkAds()
                } else {
                    gotoMain()
                }
            }

            override fun onAdClosed() {
                if (canJump) {
                    gotoMain()
                }
            }

            override fun onAdLoaded() {
                adScopeSplashAd?.show(adContainer)
            }
        }
        // The ad is assigned before loadAd runs, so onAdLoaded can reach it through
        // adScopeSplashAd.
        adScopeSplashAd = SplashAd(this, null, ad.adId, adListener, ad.timeout)
        adScopeSplashAd?.loadAd(width, height)
    }

    /**
     * Requests an ad sized to the container. Showing waits for render success, not load success,
     * and both load and render failures charge the budget and advance.
     */
    private fun initByteDance(adContainer: FrameLayout, btAdFree: QMUIRoundButton, ad: ThirdPartAD) {
        dataStartTime = System.currentTimeMillis()
        val width = adContainer.width
        val height = adContainer.height
        TTAdManagerHolder.get().let {
            it.createAdNative(this).loadSplashAd(
                AdSlot.Builder().setCodeId(ad.adId)
                    .setImageAcceptedSize(width, height).build(),
                object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashLoadSuccess(ttSplashAd: CSJSplashAd?) {}
                    override fun onSplashLoadFail(error: CSJAdError?) {
                        Timber.e("ByteDance errorcede:%s", error?.msg ?: "")
                        dataCostTime += (System.currentTimeMillis() - dataStartTime)
                        if (totalTimeout - dataCostTime > 0) {
                            dataIndex += 1
                            loadSdkAds()
                        } else {
                            gotoMain()
                        }
                    }

                    override fun onSplashRenderSuccess(ttSplashAd: CSJSplashAd?) {
                        ttSplashAd?.let {
                            onSplashAdLoad(adContainer, ttSplashAd)
                            btAdFree.visible()
                        }
                    }

                    override fun onSplashRenderFail(ttSplashAd: CSJSplashAd?, error: CSJAdError?) {
                        Timber.e("ByteDance errorcede:%s", error?.msg ?: "")
                        dataCostTime += (System.currentTimeMillis() - dataStartTime)
                        if (totalTimeout - dataCostTime > 0) {
                            dataIndex += 1
                            loadSdkAds()
                        } else {
                            gotoMain()
                        }
                    }
                }, ad.timeout
            )
        }
    }

    /**
     * Replaces whatever is in the container with the SDK's splash view. Its close callback
     * navigates without checking canJump.
     */
    private fun onSplashAdLoad(adContainer: FrameLayout, ad: CSJSplashAd) {
        if (!isFinishing) {
            adContainer.removeAllViews()
            adContainer.addView(ad.splashView)
        } else {
            gotoMain()
        }

        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                SplashADHelper.saveLastShowTime()
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                gotoMain()
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {}
        })
        // 4: download-type interaction
        if (ad.interactionType == 4) {
            // This listener only logs download progress. hasShow limits the "downloading" message
            // to one per ad, however often progress is reported.
            ad.setDownloadListener(object : TTAppDownloadListener {
                var hasShow = false
                override fun onIdle() {}
                override fun onDownloadActive(
                    totalBytes: Long,
                    currBytes: Long,
                    fileName: String?,
                    appName: String?
                ) {
                    if (!hasShow) {
                        Timber.d("下载中...")
                        hasShow = true
                    }
                }

                override fun onDownloadPaused(
                    totalBytes: Long,
                    currBytes: Long,
                    fileName: String?,
                    appName: String?
                ) {
                    Timber.d("下载暂停...")
                }

                override fun onDownloadFailed(
                    totalBytes: Long,
                    currBytes: Long,
                    fileName: String?,
                    appName: String?
                ) {
                    Timber.d("下载失败...")
                }

                override fun onDownloadFinished(
                    totalBytes: Long,
                    fileName: String?,
                    appName: String?
                ) {
                    Timber.d("下载完成...")
                }

                override fun onInstalled(fileName: String?, appName: String?) {
                    Timber.d("安装完成...")
                }
            })
        }
    }

    /**
     * The countdown runs for ad.time, and either a tap on it or its completion leaves. The image,
     * the show report and click handling apply only when the cached file exists; otherwise the
     * countdown runs over an empty image view.
     */
    private fun processKD100AD(ad: AD) {
        val layout = layoutInflater.inflate(R.layout.activity_splash_ad_self, viewBind.splashContainer, false)
        viewBind.splashContainer.addView(layout)

        val countDownView = layout.findViewById<CountDownProgressView>(R.id.count_down_view)
        val imageView = layout.findViewById<ImageView>(R.id.iv_image_splash)
        countDownView.start(ad.time)
        countDownView.setOnClickListener {
            countDownView.stop()
            gotoMain()
        }
        countDownView.setOnCountDownListener {
            gotoMain()
        }

        val adPic = File(ad.imageLocalPath)
        if (adPic.exists()) {
            val dm = DisplayMetrics()
            // getMetrics fills dm, and run then yields its height in pixels.
            val screenHeight = windowManager.defaultDisplay.getMetrics(dm).run { dm.heightPixels }
            val screenWidth = dm.widthPixels
            // 加载图片的宽高到内存中
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(ad.imageLocalPath, options)
            // Compares aspect ratios from a bounds-only decode. Example: a 1080×1080 image (ratio
            // 1.0) on a 1080×2340 screen (about 0.46) is wider than the screen, so it is fitted
            // whole; an image as tall as the screen or taller gets centre-cropped to fill it.
            if (options.outWidth.toFloat() / options.outHeight > screenWidth.toFloat() / screenHeight) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER // 调用不同的裁剪方式
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP // 调用不同的裁剪方式
            }
            Glide.with(this@SplashActivity).load(adPic).into(imageView)

            // The id-augmented URL is used for the show report, the click report and routing
            // alike.
            val moduleUrl = LoginData.addIdInfo(ad.url)
            ADSystem.reportShowEvent(ad._id, ad.pos, moduleUrl, ad.title)
            imageView.setOnClickListener {
                ADSystem.reportClickEvent(ad._id, ad.pos, moduleUrl, ad.title)
                // gotoMain starts the next screen and finishes this activity before AppRouter.jump
                // opens the ad target on top of it.
                gotoMain()
                AppRouter.jump(this@SplashActivity, moduleUrl)
            }
        }
    }

    /**
     * A failed company sync is caught so the splash continues. The login info update and courier
     * list load are not guarded.
     */
    private fun refreshIfLoginIn() {
        try {
            SyncCompany.syncCompany()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LoginService.updateLoginInfo()
        CourierListCache.loadCourierList()
    }

    /**
     * Once paused, the next onResume navigates immediately instead of waiting for an ad to finish.
     */
    override fun onPause() {
        super.onPause()
        canJump = false
        forceGoMain = true
    }

    /**
     * Also set in onStop. It is never cleared, so after the first pause any later resume leaves,
     * provided the agreement is in place.
     */
    private var forceGoMain = false

    override fun onResume() {
        // Checked before super.onResume and before canJump becomes true.
        if (forceGoMain && everAgreeProtocol) {
            gotoMain()
        }
        super.onResume()
        canJump = true
    }

    override fun onStop() {
        super.onStop()
        forceGoMain = true
    }

    /**
     * The isFinishing guard keeps several triggers (ad dismiss, countdown, resume, button) from
     * starting the next screen twice. The order of checks is: guide not yet seen, then newly
     * registered user, then logged in, then the login route; the activity finishes in every case.
     */
    private fun gotoMain() {
        if (isFinishing) {
            return
        }
        if (!hadShowGuide()) {
            startActivity(Intent(this, NewFunctionGuideActivity::class.java))
        } else if (LoginData.getInstance().isNewRegisterUser) {
            jumpToNewRegisterActivity()
        } else if (LoginData.getInstance().isLoginIn) {
            jumpToHome()
        } else {
            ARouter.getInstance().build("/login/login").navigation()
        }
        finish()
    }

    private fun jumpToNewRegisterActivity() {
        startActivity(Intent(this, NewRegisterActivity::class.java))
    }

    private fun hadShowGuide(): Boolean {
        // Defaults to false, so a fresh install with no stored flag goes to the guide.
        return SharedPrefsUtil.getValue(this, "newFunctionShow", false)
    }

    /**
     * A deep link with type=openPage forwards its pageName. If an ad-free URL is also set, its
     * putExtra replaces the "action" value with pushToWeb, while pageName stays in the intent.
     */
    private fun jumpToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        val data = this.intent.data
        if (data != null && "openPage" == data.getQueryParameter("type")) {
            val pageName = data.getQueryParameter("pageName")
            intent.putExtra("action", "pushToPage")
            intent.putExtra("pageName", pageName)
        }
        if (!TextUtils.isEmpty(goToMainPushToWeb)) {
            intent.putExtra("action", "pushToWeb")
            intent.putExtra("webUrl", goToMainPushToWeb)
        }
        startActivity(intent)
    }

    /**
     * Cancels the BeiZi ad and clears the Taku listeners so SDK callbacks no longer refer to this
     * activity.
     */
    override fun onDestroy() {
        adScopeSplashAd?.cancel(this)
        super.onDestroy()
        takuSplashAd?.setAdListener(null)
        takuSplashAd?.setAdDownloadListener(null)
        takuSplashAd?.setAdSourceStatusListener(null)
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }
}
