/*
 * Runs the app's launch screen. Once the protocol is agreed, either already on file or later
 * through the helper's agreed listener, init starts other SDKs and refreshes data for a logged-in
 * user. It then uses the loaded ad config to pick a third-party splash ad, the self-hosted image
 * ad, or no ad. Every exit path (ad error, timeout, skip, countdown end, ad click or the ad-free
 * button) funnels into gotoMain, which opens the guide, home or login screen and finishes.
 * forceGoMain, set on stop, makes a later resume leave the splash at once.
 */
package com.eltara.courier

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.dornemex.mylibrary.data.CourierListCache
import com.dornemex.mylibrary.data.LoginData
import com.eltara.application.CourierApplication
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.advert.SplashADHelper
import com.eltara.courier.advert.TTAdManagerHolder
import com.eltara.courier.advert.ThirdPartADs
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.visible
import com.eltara.courier.user.ProtocolHelper
import com.eltara.courier.user.login.LoginActivity
import com.eltara.courier.user.login.model.LoginService
import com.eltara.courier.splash.NewFunctionGuideActivity
import com.eltara.service.CompanyDownloadService
import com.eltara.util.SharedPrefsUtil
import com.eltara.util.UmengEventCountHelper
import com.eltara.widget.CountDownProgressView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import java.io.File

import timber.log.Timber

class SplashActivity : BaseAppCompatActivity() {

    /**
     * Set only by the ad-free button; when non-empty, jumpToHome asks HomeActivity to open it as a
     * web page.
     */
    private var goToMainPushToWeb: String? = null

    /**
     * 强制跳转到mainActivity，onResume的时候走
     */
    private var forceGoMain: Boolean = false

    private val protocolHelper: ProtocolHelper by lazy { ProtocolHelper(this) }

    /**
     * 是否打开App之前就已经同意过协议
     */
    private var everAgreeProtocol: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //如果 activity 的 intent 中包含了 LAUNCHER 的 category 并且 intent 的 action 是 MAIN，则 finish 当前 Activity
        if (!isTaskRoot // 如果当前 Activity 不是根 Activity
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action) {
            // A launcher relaunch while this task already has other activities would otherwise put
            // a second splash on top of them; finishing returns the user to the existing task.
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        // The flag also gates the forced jump in onResume, so a resume before the user agrees
        // never leaves the protocol screen.
        everAgreeProtocol = protocolHelper.checkEverAgreeProtocol()
        if (everAgreeProtocol) {
            init()
        } else {
            protocolHelper.setAgreedListener {
                everAgreeProtocol = true
                init()
            }
        }

    }

    private fun init() {
        val helper = CourierApplication.getInstance()
        // Because init runs only after agreement, these other SDKs also start only after it.
        helper.initOthersSDK()
        val loginData = LoginData.getInstance()

        if (loginData.isLoginIn) {
            //如果用户已登录，刷新公司组件列表
            refreshIfLoginIn()
        }

        // The third-party ad is checked first and wins over the self-hosted ad; if neither check
        // passes the splash goes straight on. Each !! is reached only after its matching check
        // passes.
        val adConfig = SplashADHelper.loadConfig()
        if (SplashADHelper.canShowThirdAD(adConfig)) {  //显示三方广告
            processThirdAD(adConfig!!.thirdAD!!)
        } else if (SplashADHelper.canShowKD100AD(adConfig)) { //显示快递100广告
            processKD100AD(adConfig!!.selfAD!!)
        } else {
            gotoMain()
        }
    }

    private fun processThirdAD(ad: ThirdPartADs.ThirdPartAD) {
        // Passing the container as parent with attachToRoot false gives the layout the container's
        // layout params; the next line adds it by hand.
        val layout = layoutInflater.inflate(R.layout.activity_splash_ad_third, findViewById<FrameLayout>(R.id.splash_container), false)
        findViewById<FrameLayout>(R.id.splash_container).addView(layout)
        val adContainer = layout.findViewById<FrameLayout>(R.id.ad_container)
        val btAdFree = layout.findViewById<QMUIRoundButton>(R.id.ad_free_button)

        adContainer.post {
            //获取SplashView的宽高
            val width = adContainer.width
            val height = adContainer.height
            // Runs after layout via post, so the container has a measured size to pass as the
            // accepted image size; a zero width or height, or an SDK that failed to initialise,
            // skips the ad.
            if (width != 0 && height != 0 && TTAdSdk.isInitSuccess()) {
                val manager = TTAdManagerHolder.get()
                val adNativeLoader = manager.createAdNative(this)
                // The trailing 3500 is the load timeout argument; when it elapses onTimeout fires
                // and the splash moves on.
                adNativeLoader.loadSplashAd(
                        AdSlot.Builder()
                                .setCodeId(ad.adId)
                                .setImageAcceptedSize(width, height)
                                .build(),
                        @Suppress("UNUSED_ANONYMOUS_PARAMETER")
                        object : TTAdNative.SplashAdListener {
                            override fun onError(code: Int, message: String?) {
                                gotoMain()
                            }

                            override fun onTimeout() {
                                gotoMain()
                            }

                            override fun onSplashAdLoad(ad: TTSplashAd?) {
                                //获取SplashView
                                ad?.run {
                                    onSplashAdLoad(adContainer, this)
                                    //只有广告加载成功才显示"免广告"的按钮
                                    btAdFree.visible()
                                }
                            }
                        }, 3500
                )
            } else {
                gotoMain()
            }
        }
        //免广告设置
        btAdFree.setChangeAlphaWhenPress(true)
        // Debounced against rapid taps. It counts the event and stores the membership page URL
        // with its source and tab query values before leaving; jumpToHome passes that URL on only
        // when the guide was already shown and the user is logged in.
        btAdFree.setOnDeBounceClickListener {
            UmengEventCountHelper.countEvent("Members-no-ad")
            goToMainPushToWeb = String.format("https://m.parcel-hub.example/h5Activities/platinum/index.html?source=%s&tab=%s", "ADFREE", 1)
            gotoMain()
        }
    }

    /**
     * Shows the ad's splash view only while the activity is alive; otherwise it leaves at once,
     * though the listeners below are still attached. Skip and time-over both go on to main, while
     * a click does nothing here.
     */
    internal fun onSplashAdLoad(adContainer: FrameLayout, ad: TTSplashAd) {
        //splash广告容器
        if (!isFinishing) {
            adContainer.removeAllViews()
            adContainer.addView(ad.splashView)
        } else {
            gotoMain()
        }

        //设置开屏广告的交互回调
        ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
                // The last show time is saved only when the SDK reports the ad displayed, not when
                // it merely loads.
                SplashADHelper.saveLastShowTime()
            }

            /** 跳过按钮 */
            override fun onAdSkip() {
                gotoMain()
            }

            override fun onAdTimeOver() {
                gotoMain()
            }
        })

        //开屏广告点击下载
        if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get this listener, and it only writes debug logs; hasShow
            // limits the in-progress log to the first progress callback.
            ad.setDownloadListener(object : TTAppDownloadListener {

                var hasShow = false

                override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
                    if (!hasShow) {
                        Timber.d("下载中...")
                        hasShow = true
                    }
                }

                override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
                    Timber.d("下载暂停...")
                }

                override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
                    Timber.d("下载失败...")
                }

                override fun onIdle() {
                }

                override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
                    Timber.d("下载完成...")
                }

                override fun onInstalled(fileName: String?, appName: String?) {
                    Timber.d("安装完成...")
                }
            })
        }
    }

    /**
     * The countdown starts regardless of the image; tapping it stops it and leaves, and its end
     * also leaves. The image, show report and click handler are set up only when the local image
     * file exists.
     */
    private fun processKD100AD(ad: AD) {
        val layout = layoutInflater.inflate(R.layout.activity_splash_ad_self, findViewById<FrameLayout>(R.id.splash_container), false)
        findViewById<FrameLayout>(R.id.splash_container).addView(layout)
        val countDownView = layout.findViewById<CountDownProgressView>(R.id.count_down_view)
        val iv = layout.findViewById<ImageView>(R.id.iv_image_splash)

        //启动倒计时
        countDownView.start(ad.time.toLong())
        countDownView.setOnClickListener {
            countDownView.stop()
            gotoMain()
        }
        countDownView.setOnCountDownListener {
            gotoMain()
        }

        if (File(ad.imageLocalPath).exists()) {  //如果广告图片文件存在
            Glide.with(this).load(File(ad.imageLocalPath)).into(iv)
            // The same id-augmented URL is used for the show report, the click report and the
            // router jump.
            val adURL = LoginData.addIdInfo(ad.url)
            ADSystem.reportShowEvent(ad._id, ad.pos, adURL, ad.title)
            iv.setOnClickListener {
                ADSystem.reportClickEvent(ad._id, ad.pos, adURL, ad.title)
                // gotoMain starts the next screen and finishes first, and the router jump is
                // started after it, so the ad page is launched last.
                gotoMain()

                //跳转到H5页面
                AppRouter.jump(this, adURL)
            }
        }

    }

    private fun refreshIfLoginIn() {
        try {
            // startService can throw, so a failure is only printed and the login sync and
            // courier-list load below still run.
            startService(Intent(this, CompanyDownloadService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //同步用户登录信息
        LoginService.updateLoginInfo()
        CourierListCache.loadCourierList()
    }

    //跳转新功能引导页、主HomeActivity或登录界面LoginActivity
    internal fun gotoMain() {
        // Several callbacks (skip, time-over, countdown, clicks, onResume) can each call this;
        // once finish has been called, later calls do nothing.
        if (isFinishing) {
            return
        }
        // The guide check comes before the login check: until the newFunctionShow flag is true,
        // even a logged-in user sees the guide.
        if (!hadShowGuide()) {
            startActivity(Intent(this, NewFunctionGuideActivity::class.java))
        } else {
            val loginData = LoginData.getInstance()
            if (loginData.isLoginIn) {
                //已经登陆
                jumpToHome()
            } else {
                //未登录
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        // Every branch finishes the splash, so back never returns to it.
        finish()
    }

    /**
     * 是否已经展示新功能引导页
     */
    private fun hadShowGuide(): Boolean {
        return SharedPrefsUtil.getValue(this, "newFunctionShow", false)
    }

    /**
     * 跳转HomeActivity，若启动链接要求打开指定页面或有待打开的网页则一并传递
     */
    private fun jumpToHome() {
        val homeIntent = Intent(this, HomeActivity::class.java)
        val intent = intent
        val data = intent.data
        // A launch URI such as one carrying type=openPage and pageName=X forwards X with action
        // pushToPage.
        if (data != null && "openPage" == data.getQueryParameter("type")) {
            val pageName = data.getQueryParameter("pageName")
            homeIntent.putExtra("action", "pushToPage")
            homeIntent.putExtra("pageName", pageName)
        }

        // Checked last, so when both apply its pushToWeb action overwrites pushToPage in the same
        // extra.
        if (!TextUtils.isEmpty(goToMainPushToWeb)) {
            homeIntent.putExtra("action", "pushToWeb")
            homeIntent.putExtra("webUrl", goToMainPushToWeb)
        }
        startActivity(homeIntent)
    }

    override fun onResume() {
        // forceGoMain is only set in onStop, so the first resume after creation does nothing; once
        // the splash has been hidden, the next resume leaves immediately, provided the protocol
        // was agreed.
        if (forceGoMain && everAgreeProtocol) {
            gotoMain()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        forceGoMain = true
    }

    override fun getStatusBarColor(): Int = Color.TRANSPARENT
}
