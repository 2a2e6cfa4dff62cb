/*
 * Exposes native Android features to the page in the WebView. Each @JavascriptInterface method
 * takes one JSON string, parses it with Gson into a bridge-data object, does its work and answers
 * the page through that object's success, fail or cancel calls. Requests that finish later, such
 * as routed screens, scans and shares, keep their parsed object in a field so the activity-result
 * callback or share listener can answer it; only the latest such request is kept. The bridge
 * observes the activity lifecycle: onCreate creates the share helper and registers the result
 * launcher, and onDestroy cancels the coroutine scope. In the other direction, trigger runs
 * __kd__bridge__.trigger in the page and returns its result, which onBack and onClose turn into a
 * yes or no.
 */
package com.eltara.courier.web.jsBridge

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.OpenAuthTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.generateRandomString
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.mine.view.undo.UnDoShouldKnowPage
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.router.AppRouter
import com.eltara.courier.tools.share.ShareData
import com.eltara.courier.tools.share.ShareListener
import com.eltara.courier.tools.share.SocialShareHelper
import com.eltara.courier.ui.SettingActivity
import com.eltara.courier.web.BaseWebViewActivity
import com.eltara.util.BroadcastUtil
import com.eltara.util.ClipBoardManagerUtil
import com.eltara.util.ContextUtils
import com.eltara.util.NetWorkUtil
import com.eltara.util.StringUtils
import com.eltara.util.UdeskHelper
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 提供给网页调用的原生方法，参数统一以 params 字符串接收后再解析
 */
class JsBridge(val activity: BaseWebViewActivity, val webView: WebView) : DefaultLifecycleObserver {

    private val TAG = javaClass.simpleName
    /**
     * Holds the request of the latest share call so the share listener, which fires after share
     * has returned, can answer it; a new share replaces it.
     */
    var defaultShareBridgeData: DefaultShareBridgeData? = null

    //跳转页面并接收返回结果
    lateinit var defaultLauncher: ActivityResultLauncher<Intent>

    /**
     * Registering here lets the activity drive onCreate and onDestroy below; if the activity is
     * already created when the bridge is built, the lifecycle replays onCreate at once.
     */
    init {
        activity.lifecycle.addObserver(this@JsBridge)
    }

    /**
     * Set in onCreate; a share that reaches shareAction before then throws, and share catches it
     * and reports fail.
     */
    private lateinit var shareHelper: SocialShareHelper

    /**
     * Main-dispatched scope for the Alipay status check; SupervisorJob stops one failed child from
     * cancelling the others, and onDestroy cancels the scope so pending work stops with the
     * activity.
     */
    val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Created on first use, so pages that never save a linked image or check Alipay status never
     * build a ProgressHelper.
     */
    internal val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity)
    }

    /**
     * Request of the latest navigate or scan call; the activity-result callback answers whichever
     * one is stored, so a second call made before the first screen returns takes over its reply.
     */
    private var defaultBridgeData: DefaultNavigateBridgeData? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        shareHelper = SocialShareHelper().bind(activity)
        // The launcher must be registered before the activity is started, so it is done here and
        // not on first use; navigate and scan read it through the lateinit field.
        initLauncher()
    }

    private fun initLauncher() {
        // When the launched screen returns data, its "extra_result_data" string is parsed as JSON
        // into a map and sent to the stored request; a result with no data intent sends no reply.
        defaultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.data?.let { intent ->
                defaultBridgeData?.success(webView, intent.getStringExtra("extra_result_data").fromJson<HashMap<String, Any?>>())
            }

        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Timber.d(TAG, "onResume")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Timber.d(TAG, "onDestroy")
        // Cancels any running checkHasOpenALIPay coroutine; coroutines launched in the scope after
        // this start cancelled and do not run.
        uiScope.cancel()
    }

    /**
     * 获取app 版本号
     */
    @JavascriptInterface
    fun getAppVersion(params: String) {
        // These methods run on a WebView background thread, not the main thread. If Gson throws on
        // malformed params the variable is still null, so the catch sends no reply; the same holds
        // in every method below that declares its object before try.
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            defaultBridgeData?.success(webView, MobileInfos.getAppVersionName(ContextUtils.getContext()))
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 获取设备id
     */
    @JavascriptInterface
    fun getDeviceId(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            defaultBridgeData?.success(webView, MobileInfos.getTra(activity.application))
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 获取 设备code
     */
    @JavascriptInterface
    fun getDeviceCode(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // Replies with the Android ID read through the global context, not through the
            // activity.
            defaultBridgeData?.success(webView, MobileInfos.getAndroidId(ContextUtils.getContext()))
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 手机型号
     */
    @JavascriptInterface
    fun getOsName(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // The model name is URL-encoded as UTF-8, e.g. "Pixel 7" is sent as "Pixel+7"; adding
            // "" turns a null model into the text "null" instead of failing.
            defaultBridgeData?.success(webView, URLEncoder.encode("" + MobileInfos.getDeviceModel(), "utf-8"))

        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 获取登录手机号
     */
    @JavascriptInterface
    fun getUserMobile(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // The login record is read at call time, so the page sees the current account;
            // getToken, getCourierID and getUserId below follow the same path.
            defaultBridgeData?.success(webView, LoginData.getInstance().loginData.phone)
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 获取登录token
     */
    @JavascriptInterface
    fun getToken(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            defaultBridgeData?.success(webView, LoginData.getInstance().loginData.token)
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 获取courierId
     */
    @JavascriptInterface
    fun getCourierID(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            defaultBridgeData?.success(webView, LoginData.getInstance().loginData.courierId)
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 获取登录 userId
     */
    @JavascriptInterface
    fun getUserId(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            defaultBridgeData?.success(webView, LoginData.getInstance().loginData.userId)
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 获取 userMKTSign
     */
    @JavascriptInterface
    fun getUserMKTSign(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            defaultBridgeData?.success(webView, LoginData.getInstance().mktInfo.sign)
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 登录失效
     */
    @JavascriptInterface
    fun logoutActionTokenFailure(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // The toast shows only while BaseApplication.alreadyToMain is false; the logout
            // broadcast is sent either way, and the reply carries mktInfo.sign, the same value
            // getUserMKTSign returns.
            if (!BaseApplication.alreadyToMain){
                toast("账户已退出，请重新登录。")
            }
            BroadcastUtil.sendLogoutEvent()
            defaultBridgeData?.success(webView, LoginData.getInstance().mktInfo.sign)
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 注销账号
     * @param params DefaultAnyBridgeData
     */
    @JavascriptInterface
    fun deleteAccount(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // Success is sent as soon as the screen is started, not when the user finishes there.
            activity.startActivity(Intent(activity, UnDoShouldKnowPage::class.java))
            defaultBridgeData?.success(webView, "")
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 绑定微信
     *
     * @param params DefaultAnyBridgeData
     */
    @JavascriptInterface
    fun bindWeiXin(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // This and bindIDCard both open SettingActivity and reply at once with an empty
            // string.
            activity.startActivity(Intent(activity, SettingActivity::class.java))
            defaultBridgeData?.success(webView, "")
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 绑定身份证
     * @param params DefaultAnyBridgeData
     */
    @JavascriptInterface
    fun bindIDCard(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            activity.startActivity(Intent(activity, SettingActivity::class.java))
            defaultBridgeData?.success(webView, "")
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 通用路由跳转
     */
    @JavascriptInterface
    fun navigate(params: String) {
        var defaultBridgeData: DefaultNavigateBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultNavigateBridgeData::class.java)
            // Stored before launching so the result callback registered in initLauncher can answer
            // this request.
            this.defaultBridgeData = defaultBridgeData
            // data.path is a route with an optional query, e.g. "/mine/detail?id=7"; a null or
            // empty path makes navigateForResult return without launching, and the page gets no
            // reply.
            navigateForResult(defaultBridgeData.data?.path, defaultLauncher)

        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, "出错了：${e.message}")

        }
    }

    private fun navigateForResult(url: String?, defaultLauncher: ActivityResultLauncher<Intent>) {
        if (TextUtils.isEmpty(url)) return
        // Worked example: "/mine/detail?id=7&tab=2" gives path "/mine/detail" and a bundle holding
        // id="7" and tab="2", all as strings.
        val uri = Uri.parse(url)
        val path = uri.path
        val bundle = getBundleFromUri(uri)

        val postcard = ARouter.getInstance().build(path).with(bundle)
        // completion fills the postcard's destination class and extras from ARouter's route table;
        // any exception here goes up to navigate or scan, which reports it as fail.
        LogisticsCenter.completion(postcard)

        // Building the intent from the resolved destination lets it go through the result
        // launcher, so the screen's returned data reaches initLauncher.
        val intent = Intent(activity, postcard.destination)
        intent.putExtras(postcard.extras)

        defaultLauncher.launch(intent)


    }

    private fun getBundleFromUri(uri: Uri?): Bundle? {
        if (uri == null) {
            return null
        }
        try {
            val names = uri.queryParameterNames
            // Returns null, not an empty bundle, when the URI has no query. For a repeated key
            // such as ?a=1&a=2 only "1" is kept, because getQueryParameter returns the first
            // match.
            if (names != null && names.size > 0) {
                val bundle = Bundle()
                for (key in names) {
                    val value = uri.getQueryParameter(key)
                    bundle.putString(key, value)
                }
                return bundle
            }
        } catch (e: Exception) {
            // Parsing errors are only logged, and the method then returns null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 扫码
     */
    @JavascriptInterface
    fun scan(params: String) {
        // Shares the launcher and stored request with navigate, so a scan and a pending navigate
        // use one reply slot; the scanned result comes back through initLauncher.
        var defaultBridgeData: DefaultNavigateBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultNavigateBridgeData::class.java)
            this.defaultBridgeData = defaultBridgeData
            // A fixed route with no query, so the scan screen gets no extras.
            navigateForResult("/app/webview/scan", defaultLauncher)
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, "出错了：${e.message}")

        }
    }

    /**
     * 复制内容
     */
    @JavascriptInterface
    fun copy(params: String) {
        // Clipboard and toast need the main thread, so the whole handler is posted; the page gets
        // the copied text back as the result.
        activity.runOnUiThread {
            var defaultBridgeData: DefaultCopyBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultCopyBridgeData::class.java)
                ClipBoardManagerUtil.setClipboard(activity, defaultBridgeData?.data?.copyStr)
                toast("复制成功")
                defaultBridgeData.success(webView, defaultBridgeData?.data?.copyStr)
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")

            }
        }
    }

    /**
     * Shows the activity's title bar on the main thread; hideTitle below does the same with
     * hideTitle.
     */
    @JavascriptInterface
    fun showTitle(params: String) {
        activity.runOnUiThread {
            var defaultBridgeData: DefaultAnyBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
                activity.showTitle()
                defaultBridgeData.success(webView, "")
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")

            }
        }
    }

    @JavascriptInterface
    fun hideTitle(params: String) {
        activity.runOnUiThread {
            var defaultBridgeData: DefaultAnyBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
                activity.hideTitle()
                defaultBridgeData.success(webView, "")
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")

            }
        }
    }

    @JavascriptInterface
    fun setTitleBar(params: String) {
        activity.runOnUiThread {
            var defaultBridgeData: DefaultTitleColorBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultTitleColorBridgeData::class.java)

                // A missing background falls back to #317EE7; Color.parseColor throws on a
                // malformed value such as "blue1", and the catch reports it as fail.
                val background = defaultBridgeData.data?.background ?: "#317EE7"
                val bgColor = Color.parseColor(background)
                // Status bar and title bar get the same colour. Both are set before the text
                // colour and back icon, so if applyBackIcon then rejects its value the colours
                // stay changed while the page is told fail.
                activity.setStatusBarTint(bgColor)
                activity.setTitleBarColor(bgColor)
                // Both helpers skip null or empty values, so a request may change only the
                // background.
                applyTitleTextColor(defaultBridgeData.data?.color)
                applyBackIcon(defaultBridgeData.data?.backIcon)

                defaultBridgeData.success(webView, "")
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")
            }
        }
    }

    @JavascriptInterface
    fun setTitleColor(params: String) {
        activity.runOnUiThread {
            var defaultBridgeData: DefaultTitleColorBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultTitleColorBridgeData::class.java)
                val color = defaultBridgeData.data?.color
                // Unlike in setTitleBar, an empty colour here is reported to the page as an error,
                // not skipped; return@runOnUiThread leaves only the posted block.
                if (color.isNullOrEmpty()) {
                    defaultBridgeData.fail(webView, "color 不能为空")
                    return@runOnUiThread
                }
                applyTitleTextColor(color)
                defaultBridgeData.success(webView, "")
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")
            }
        }
    }

    @JavascriptInterface
    fun setBackIcon(params: String) {
        activity.runOnUiThread {
            var defaultBridgeData: DefaultBackIconBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultBackIconBridgeData::class.java)
                val backIcon = defaultBridgeData.data?.backIcon
                // An empty value is refused here; any other value is checked by applyBackIcon,
                // which throws for anything but white or black.
                if (backIcon.isNullOrEmpty()) {
                    defaultBridgeData.fail(webView, "backIcon 不能为空，仅支持 white 或 black")
                    return@runOnUiThread
                }
                applyBackIcon(backIcon)
                defaultBridgeData.success(webView, "")
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")
            }
        }
    }

    private fun applyTitleTextColor(colorHex: String?) {
        // Empty input does nothing, so setTitleBar can pass optional fields; a hex string that
        // cannot be parsed throws to the caller.
        if (colorHex.isNullOrEmpty()) return
        activity.setTitleTextColor(Color.parseColor(colorHex))
    }

    private fun applyBackIcon(backIcon: String?) {
        if (backIcon.isNullOrEmpty()) return
        // Case is ignored: "White" or "BLACK" pass, while "grey" throws and the caller reports
        // fail. White is passed on as true, black as false.
        val isWhite = "white".equals(backIcon, true)
        val isBlack = "black".equals(backIcon, true)
        if (!isWhite && !isBlack) throw IllegalArgumentException("backIcon 仅支持 white 或 black")
        activity.setBackIconWhite(isWhite)
    }

    @JavascriptInterface
    fun getNetworkStatus(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // Replies with NetWorkUtil's type value unchanged; unlike the title methods this runs
            // on the bridge thread.
            val netType = NetWorkUtil.getNetType(activity)
            defaultBridgeData.success(webView, netType)
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, "出错了：${e.message}")

        }
    }

    /**
     * 前往客服中心
     */
    @JavascriptInterface
    fun toUdeskPage(params: String) {
        var defaultBridgeData: DefaultAnyBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            UdeskHelper.toUdeskPage()
            defaultBridgeData?.success(webView, "")
        } catch (e: Exception) {
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 开启微信小程序
     */
    @JavascriptInterface
    fun openWxMin(params: String) {
        var defaultBridgeData: DefaultWXMiniBridgeData? = null
        try {
            defaultBridgeData = Gson().fromJson(params, DefaultWXMiniBridgeData::class.java)
            // Missing fields become an empty user name, an empty path and mini type 0; the reply
            // is sent right after the jump call, whatever happens in the mini program later.
            val userName = defaultBridgeData.data?.user_name ?: ""
            val path = defaultBridgeData.data?.path ?: ""
            val miniType = defaultBridgeData.data?.mini_type ?: 0
            AppRouter.jumpMiniApp(userName, path, miniType)
            defaultBridgeData?.success(webView, "保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
            defaultBridgeData?.fail(webView, e.message)
        }
    }

    /**
     * 保存图片到本地
     *
     * @param params DefaultSavePicBridgeData
     */
    @JavascriptInterface
    fun saveImageToLocalImage(params: String) {
        activity.runOnUiThread {
            var defaultBridgeData: DefaultSavePicBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultSavePicBridgeData::class.java)
                // A missing url becomes an empty string and a missing type becomes 0, the link
                // case; the lambda picks success or fail from the Boolean that saveImage reports.
                val url = defaultBridgeData.data?.url ?: ""
                val type = defaultBridgeData.data?.type ?: 0
                saveImage(url, type) {
                    if (it) {
                        defaultBridgeData?.success(webView, "")
                    } else {
                        defaultBridgeData?.fail(webView, "保存失败")
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                defaultBridgeData?.fail(webView, e.message)
            }
        }
    }

    /***
     * 保存图片到本地
     * @param image 图片链接或base64
     * @param type 0:图片链接 1:base64
     */
    private fun saveImage(image: String, type: Int, action: ((Boolean) -> Unit)? = null) {
        // Type 0 downloads a link through Glide asynchronously; type 1 decodes base64 on the
        // calling thread; any other type does nothing and never calls action, so the page gets no
        // reply.
        when (type) {
            0 -> {
                progressHelper.show("正在保存...")
                // Int.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, so the bitmap loads
                // at full size and is not scaled.
                Glide.with(activity)
                    .asBitmap()
                    .load(image)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Listener callbacks may arrive off the main thread, so hiding the
                            // dialog, the callback and the toast are posted.
                            activity.runOnUiThread {
                                progressHelper.hide()
                                action?.invoke(false)
                                toast("保存失败")
                            }
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Saved on Glide's worker thread; only the UI work is posted.
                            val saved = resource != null && FileSystem.saveToGallery(resource)
                            activity.runOnUiThread {
                                progressHelper.hide()
                                action?.invoke(saved)
                                toast(if (saved) "保存成功" else "保存失败")
                            }
                            // Returning true marks the resource as handled, so the target created
                            // by into(width, height) does not receive it.
                            return true
                        }
                    }).into(Int.MIN_VALUE, Int.MIN_VALUE)
            }

            1 -> {
                val bitmap = base64toBitmap(image)
                // Runs on the thread that called saveImage, the main thread when called from
                // saveImageToLocalImage; no progress dialog is shown in this branch.
                val saveToGallery = FileSystem.saveToGallery(bitmap)
                if (saveToGallery) {
                    action?.invoke(true)
                    toast("保存成功")
                } else {
                    action?.invoke(false)
                    toast("保存失败,请检查存储权限是否打开")
                }
                // The bitmap is recycled once saved, so nothing may use it afterwards; a null
                // bitmap from failed decoding skips this call.
                bitmap?.recycle()
            }
        }
    }

    /**
     * base64 转 bitmap
     */
    private fun base64toBitmap(base64: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // A data URL like "data:image/png;base64,AAAA" is split on commas and element 1,
            // "AAAA", is decoded; plain base64 is decoded whole. Flag 0 is Base64.DEFAULT.
            val bytes = if (base64.contains("base64,")) {
                val split = base64.split(",")
                Base64.decode(split[1], 0)
            } else {
                Base64.decode(base64, 0)
            }
            // decodeByteArray returns null when the bytes are not an image, and decode errors are
            // caught, so callers must handle a null result.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }


    //选择分享
    @JavascriptInterface
    fun share(params: String?) {
        // Empty params return at once with no reply, since there is no parsed request to answer.
        if (StringUtils.isEmpty(params)) return
        activity.runOnUiThread {
            var defaultBridgeData: DefaultShareBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultShareBridgeData::class.java)
                // Stored before sharing so the listener set in shareAction answers this request; a
                // later share replaces it.
                this.defaultShareBridgeData = defaultBridgeData
                // A request without a data object does nothing and sends no reply.
                defaultBridgeData.data?.let {
                    shareAction(it)
                }
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")
            }
        }

    }

    private fun shareAction(data: ShareData) {
        // Every share sets a new listener, replacing the one before. Success and error answer the
        // stored request, while a cancel is reported only when the share data carries a non-empty
        // callback.
        shareHelper.setShareListener(object : ShareListener {
            override fun onStart(shareData: ShareData) {

            }

            override fun onSuccess(shareData: ShareData) {
                defaultShareBridgeData?.success(webView, "分享成功")
            }

            override fun onError(shareData: ShareData, msg: String) {
                defaultShareBridgeData?.fail(webView, msg)
            }

            override fun onCancel(shareData: ShareData) {
                if (!TextUtils.isEmpty(shareData.callback))
                    defaultShareBridgeData?.cancel(webView, "分享取消")
            }

        }).share(data)
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun close(params: String) {
        activity.runOnUiThread {
            var defaultBridgeData: DefaultAnyBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
                // Success is sent before finish, so the reply is queued while the page still
                // exists.
                defaultBridgeData?.success(webView, "")
                activity.finish()
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")

            }
        }

    }

    /**
     * 返回上一页，无法返回时关闭当前页面
     */
    @JavascriptInterface
    fun back(params: String) {
        activity.runOnUiThread {
            var defaultBridgeData: DefaultAnyBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
                // Goes back in WebView history when it can and otherwise finishes the activity;
                // success is sent in both cases, after the navigation.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    activity.finish()
                }
                defaultBridgeData?.success(webView, "")
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")

            }
        }
    }

    /**
     * Asks the page whether native back handling may go ahead. evaluateJavascript returns the JS
     * result as JSON text, so only a page result of false yields the literal "false" and passes
     * false; undefined arrives as "null", and a failed call passes null, so both give true.
     */
    fun onBack(callback: (Boolean) -> Unit) {
        trigger("back") {
            callback(it != "false")
        }
    }

    /**
     * Same rule as onBack, applied to the page's close handler.
     */
    fun onClose(callback: (Boolean) -> Unit) {
        trigger("close") {
            callback(it != "false")
        }
    }

    /**
     * Calls the page's __kd__bridge__.trigger with only the function name; if evaluateJavascript
     * throws, the callback still runs once, with null.
     */
    fun trigger(functionName: String, callback: (String?) -> Unit) {
        try {
            webView.evaluateJavascript("javascript:__kd__bridge__.trigger('$functionName')") {
                callback(it)
            }
        } catch (e: Exception) {
            callback.invoke(null)
        }
    }

    fun trigger(functionName: String, params: Any?, callback: (String?) -> Unit) {
        try {
            // params is serialized with Gson and placed as a second quoted argument. For
            // functionName "share" and params mapOf("a" to 1) the script is
            // __kd__bridge__.trigger('share','{"a":1}'); null params send an empty string in that
            // place.
            val paramValue = params?.run { Gson().toJson(this) } ?: ""
            val functionParams = "$functionName','$paramValue"
            webView.evaluateJavascript("javascript:__kd__bridge__.trigger('$functionParams')") {
                callback(it)
            }
        } catch (e: Exception) {
            callback.invoke(null)
        }
    }


    /**
     * 跳转alipay
     */
    @JavascriptInterface
    fun jumpToAliPay(params: String) {
        // Without a login the call returns at once and the page gets no reply.
        if (!LoginData.getInstance().isLoginIn()) return //没有登录返回
        activity.runOnUiThread {
            var defaultBridgeData: DefaultNavigateBridgeData? = null
            try {
                defaultBridgeData = Gson().fromJson(params, DefaultNavigateBridgeData::class.java)
                val map = HashMap<String, String>()
                // With no path, a fixed authorization URL is used; otherwise "&state=" is appended
                // to the page's path, so that path is expected to carry a query already. Both add
                // a state made from 50.generateRandomString(), Base64-encoded with flag 2,
                // NO_WRAP, which keeps it on one line.
                if (TextUtils.isEmpty(defaultBridgeData.data?.path)) {
                    map["url"] = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_base&state=" +
                            Base64.encodeToString(50.generateRandomString().toByteArray(), 2)
                } else {
                    map["url"] = defaultBridgeData.data?.path + "&state=" + Base64.encodeToString(50.generateRandomString().toByteArray(), 2)
                }
                WeakReference(activity).let {
                    // The auth task runs asynchronously; only result code 9000 with a non-empty
                    // auth_code goes on to the status check, and any other code is ignored without
                    // a message.
                    OpenAuthTask(activity).execute("__kd100ToALI__",
                        OpenAuthTask.BizType.AccountAuth,
                        map,
                        { resultCode, memo, result ->
                            if (resultCode == 9000) {
                                val authCode = result?.getString("auth_code")
                                if (!TextUtils.isEmpty(authCode)) checkHasOpenALIPay(authCode ?: "")
                                else toast("获取支付宝认证信息失败")
                        }
                    }, true)
                }
                // The page is answered as soon as the task starts, before the authorization result
                // is known.
                defaultBridgeData?.success(webView, "")
            } catch (e: Exception) {
                defaultBridgeData?.fail(webView, "出错了：${e.message}")
            }

        }



    }

    /*查询支付宝认证状态，未认证时打开认证页面*/
    fun checkHasOpenALIPay(authCode: String) {
        // If the coroutine throws, the hide at its end is skipped, so this handler hides the
        // progress dialog and passes the error to defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            throwable.defaultHandle()
        }) {
            progressHelper.show("正在检查认证状态...")
            // Suspends on the Main-based scope until MineService answers; cancelling uiScope in
            // onDestroy ends this wait.
            val status = MineService.checkHasOpenALIPay(authCode)
            /*certify 为 true 代表已通过认证*/
            if (status?.certify == true) {
                toast("已绑定领奖账户")
            } else {
                // Any status other than certify true, a null status included, opens certifyUrl
                // with an ACTION_VIEW intent, using an empty string when the URL is missing.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(status?.certifyUrl ?: "")))
            }
            progressHelper.hide()
        }
    }

}
