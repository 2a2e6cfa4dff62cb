/*
 * Hosts the AI consultation screen in Compose and connects AIViewModel and PictureViewModel to
 * AiScreen. The start and deeplinkStart entry points first check login and send logged-out users
 * to the login route. Otherwise they pass a conversation id, or deep-link text and an image
 * address, as intent extras. onCreate sets a white status bar and forwards deep-link extras only
 * on first creation. It then initialises the view model and collects the view-model event flows,
 * turning them into toasts, a loading dialog, navigation or image uploads. Images named in
 * HandleDeepLinkImage events are copied from another app's content URI into a private file before
 * upload.
 */
package com.eltara.ai

import android.graphics.Color
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.ai.model.PictViewType
import com.eltara.ai.state.AiUiEvent
import com.eltara.ai.ui.AiScreen
import com.eltara.ai.utils.AiUtils
import com.eltara.ai.vm.AIViewModel
import com.eltara.ai.vm.PictureUploadEvent
import com.eltara.ai.vm.PictureViewModel
import com.eltara.constants.WebHelper
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.LogUtils
import java.io.File
import java.io.FileOutputStream

/**
 * AI咨询 Activity（Compose 版）
 */
class AiActivity : FragmentActivity() {

    /**
     * viewModels() scopes both view models to this activity, so they survive configuration changes
     * and are the same instances passed to AiScreen below.
     */
    private val aiViewModel: AIViewModel by viewModels()
    private val pictureViewModel: PictureViewModel by viewModels()
    /**
     * Created only when the first ShowLoading or HideLoading event arrives.
     */
    private val progressHelper by lazy { ProgressHelper(this).cancelable(false) }

    companion object {
        private const val TAG = "AiActivity"
        private const val KEY_DEEPLINK_QUERY_TEXT = "KEY_DEEPLINK_QUERY_TEXT"
        private const val KEY_DEEPLINK_IMAGE_URI = "KEY_DEEPLINK_IMAGE_URI"
        private const val KEY_CONVERSATION_ID = "KEY_CONVERSATION_ID"

        /**
         * When the user is logged out, the activity is not started; conversationId may be null and
         * reaches initData unchanged.
         */
        fun start(context: FragmentActivity, conversationId: String? = null) {
            if (!LoginData.getInstance().isLoginIn()) {
                ARouter.getInstance().build("/login/login").navigation()
                return
            }

            context.startActivity(
                Intent(context, AiActivity::class.java)
                    .putExtra(KEY_CONVERSATION_ID, conversationId)
            )
        }

        /**
         * Uses the same login gate as start; both extras may be null, and handleDeepLink treats
         * null as an empty string.
         */
        fun deeplinkStart(context: FragmentActivity, queryText: String?, imageUri: String?) {
            if (!LoginData.getInstance().isLoginIn()) {
                ARouter.getInstance().build("/login/login").navigation()
                return
            }

            val intent = Intent(context, AiActivity::class.java)
            intent.putExtra(KEY_DEEPLINK_QUERY_TEXT, queryText)
            intent.putExtra(KEY_DEEPLINK_IMAGE_URI, imageUri)
            context.startActivity(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏为白色
        setupStatusBar()
        // Deep-link data is handed to the view model before initData and startGetData are called.
        handleDeepLink(savedInstanceState)

        aiViewModel.initData(intent.getStringExtra(KEY_CONVERSATION_ID))
        aiViewModel.startGetData()

        setContent {
            // 订阅 ViewModel 的 uiEvent，分发到 Activity 层处理
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts once when the content enters composition and is
                // cancelled when it leaves, so each flow has a single collector for the content's
                // lifetime.
                aiViewModel.uiEvent.collect { event ->
                    handleUiEvent(event)
                }
            }

            // 订阅图片上传成功事件
            LaunchedEffect(Unit) {
                pictureViewModel.imageUploadSuccess.collect { }
            }

            // 订阅图片上传事件（如 Toast 提示）
            LaunchedEffect(Unit) {
                // Only ShowToast is acted on; every other upload event is ignored here.
                pictureViewModel.uploadEvent.collect { event ->
                    when (event) {
                        is PictureUploadEvent.ShowToast -> {
                            toast(event.message)
                        }
                        else -> {}
                    }
                }
            }

            AiScreen(
                aiViewModel = aiViewModel,
                pictureViewModel = pictureViewModel,
                onBackClick = { finish() }
            )
        }
    }

    /**
     * 设置状态栏为白色（黑色状态栏文字）
     */
    private fun setupStatusBar() {
        // 设置状态栏背景为白色
        window.statusBarColor = Color.WHITE
        // 设置状态栏文字为黑色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
    }

    private fun handleDeepLink(savedInstanceState: Bundle?) {
        // 页面重建时不处理
        if (savedInstanceState != null) {
            // A non-null bundle means the activity is being recreated; returning stops the same
            // extras from being forwarded again on each recreation.
            return
        }

        val queryText = intent.getStringExtra(KEY_DEEPLINK_QUERY_TEXT) ?: ""
        val imageUri = intent.getStringExtra(KEY_DEEPLINK_IMAGE_URI) ?: ""

        // For example, query "hi" with no image is forwarded as ("hi", ""), while two missing
        // extras forward nothing.
        if (queryText.isNotEmpty() || imageUri.isNotEmpty()) {
            aiViewModel.setDeepLinkData(queryText, imageUri)
        }
    }

    // ==================== UI 事件处理 ====================

    private fun handleUiEvent(event: AiUiEvent) {
        when (event) {
            is AiUiEvent.ShowToast -> toast(event.message)
            is AiUiEvent.ShowLoading -> progressHelper.show(
                event.message.ifEmpty { "请稍候…" }
            )

            is AiUiEvent.HideLoading -> progressHelper.hide()
            is AiUiEvent.NavigateToLogin -> ARouter.getInstance()
                .build("/login/login").navigation()

            is AiUiEvent.NavigateToOrderDetail -> {}
            is AiUiEvent.OpenWechatPaymentPoints -> {}
            is AiUiEvent.NavigateToOrderList -> {}
            is AiUiEvent.OpenBigImage -> {
                BigImageActivity.start(this, event.url)
            }
            is AiUiEvent.ClickMDLink -> {
                // A null params map or a non-string "link" value both give a null link.
                val link = event.params?.get("link") as? String
                if (AiUtils.tryOpenPage(this, link)) {
                    // A true result from tryOpenPage means the link was handled as an in-app page,
                    // so no web view is opened.
                    return
                }

                val url = AiUtils.handleWebUrl(link)
                // When handleWebUrl returns null, the raw link is opened instead.
                WebHelper.openWeb(this, url ?: link)
            }

            is AiUiEvent.ShowPhotoDialog -> {
                showPhotoDialog(event.pictViewType)
            }

            is AiUiEvent.HandleDeepLinkImage -> {
                handleDeepLinkImage(event.imageUri)
            }

            is AiUiEvent.ScrollToBottom -> {}
        }
    }

    /**
     * 处理深度链接图片
     */
    private fun handleDeepLinkImage(imageUri: String) {
        // 将URI转换为File对象并上传
        try {
            val uri = Uri.parse(imageUri)
            if (!isExternalContentUri(uri)) {
                LogUtils.e(TAG, "处理深度链接图片失败: 不支持的图片地址")
                // Rejected addresses are logged and nothing is uploaded.
                return
            }
            val inputStream = contentResolver.openInputStream(uri)
            // The fixed name in filesDir means each deep-link image overwrites the previous copy.
            val tempFile = File(filesDir, "temp_image.jpg")
            inputStream?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            pictureViewModel.uploadFile(tempFile, PictViewType.MessageCargo)
        } catch (e: Exception) {
            // Any exception while parsing, resolving, reading or copying is logged, and uploadFile
            // is then not reached.
            LogUtils.e(TAG, "处理深度链接图片失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 仅接受由其他应用提供的 content:// 图片地址
     */
    private fun isExternalContentUri(uri: Uri): Boolean {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return false
        val authority = uri.authority ?: return false
        val provider = packageManager.resolveContentProvider(authority, 0)
        // Returns true when the authority resolves to a provider in another package, and also when
        // no provider resolves, because a null package name compares unequal to this app's package
        // name.
        return provider?.packageName != packageName
    }

    /**
     * 显示拍照/相册选择弹窗
     */
    private fun showPhotoDialog(pictViewType: PictViewType) {
        // TODO: 实现拍照/相册选择弹窗逻辑
    }
}
