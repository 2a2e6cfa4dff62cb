/*
 * A process-wide singleton routes share requests to one registered IShareProxy. Callers must
 * register a proxy first; until then every lifecycle and share call is skipped through the
 * null-safe call, with no error and no callback. The four content share methods treat the platform
 * array the same way. An empty array shows a toast, and a single entry shares at once on that
 * platform. Two or more entries open a ShareBoardDialog whose selection forwards the same
 * arguments to the proxy, while cancelling shows a toast. Mini program sharing skips platform
 * choice and goes straight to the proxy.
 */
package com.eltara.share.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.base.ext.toast
import kotlin.LazyThreadSafetyMode

/**
 * 分享管理
 *
 */
class ShareManager private constructor() {

    /**
     * 分享实现代理类
     */
    private var shareProxy: IShareProxy? = null

    /**
     * 注册实现代理类
     */
    fun registerProxy(proxy: IShareProxy) {
        // There is only one slot, so a later registration replaces the earlier proxy and all
        // following calls go to the new one.
        this.shareProxy = proxy
    }

    /**
     * Lifecycle calls are only forwarded; this class records nothing about whether preInit or init
     * ran, so any required order is up to the proxy.
     */
    fun preInit(context: Context) {
        shareProxy?.preInit(context)
    }

    fun init(context: Context) {
        shareProxy?.init(context)
    }

    fun release(context: Context) {
        shareProxy?.release(context)
    }

    /**
     * The result is passed on unchanged, including a null data intent.
     */
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        shareProxy?.onActivityResult(context, requestCode, resultCode, data)
    }

    /**
     * 分享文字
     */
    fun shareText(
        activity: FragmentActivity,
        platforms: Array<SharePlatform>,
        content: String?,
        callback: IShareCallback?
    ) {
        // For example, DEFAULT_SHARE_PLATFORMS has four entries, so passing it takes the else
        // branch and shows the picker. arrayOf(SharePlatform.QQ) takes the size == 1 branch and
        // shares to QQ with no dialog.
        when {
            platforms.isEmpty() -> {
                // 当前无分享平台
                "当前无分享平台".toast()
            }
            // content is not checked here; a null value reaches the proxy as is.
            platforms.size == 1 -> {
                // 直接分享
                shareProxy?.shareText(activity, platforms[0], content, callback)
            }
            else -> {
                // 弹窗分享
                ShareBoardDialog().setSharePlatformArray(platforms)
                    .setOnSelectedListener { sharePlatform ->
                        shareProxy?.shareText(activity, sharePlatform, content, callback)
                    }
                    .setOnCancelClickedListener {
                        "分享取消".toast()
                    }
                    .show(activity.supportFragmentManager, "")
            }
        }

    }

    /**
     * 分享图片
     */
    fun shareImage(
        activity: FragmentActivity,
        platforms: Array<SharePlatform>,
        image: Bitmap?,
        callback: IShareCallback?
    ) {
        // This uses the same three-way branch as shareText. The listener captures the Bitmap and
        // hands it over only once a platform is picked.
        when {
            platforms.isEmpty() -> {
                // 当前无分享平台
                "当前无分享平台".toast()
            }
            platforms.size == 1 -> {
                // 直接分享
                shareProxy?.shareImage(activity, platforms[0], image, callback)
            }
            else -> {
                // 弹窗分享
                ShareBoardDialog().setSharePlatformArray(platforms)
                    .setOnSelectedListener { sharePlatform ->
                        shareProxy?.shareImage(activity, sharePlatform, image, callback)
                    }
                    .setOnCancelClickedListener {
                        "分享取消".toast()
                    }
                    .show(activity.supportFragmentManager, "")
            }
        }
    }

    /**
     * 分享图片URL
     */
    fun shareImageByUrl(
        activity: FragmentActivity,
        platforms: Array<SharePlatform>,
        imageUrl: String?,
        callback: IShareCallback?
    ) {
        // This uses the same branching, and a null imageUrl is forwarded without a check.
        when {
            platforms.isEmpty() -> {
                // 当前无分享平台
                "当前无分享平台".toast()
            }
            platforms.size == 1 -> {
                // 直接分享
                shareProxy?.shareImageByUrl(activity, platforms[0], imageUrl, callback)
            }
            else -> {
                // 弹窗分享
                ShareBoardDialog().setSharePlatformArray(platforms)
                    .setOnSelectedListener { sharePlatform ->
                        shareProxy?.shareImageByUrl(activity, sharePlatform, imageUrl, callback)
                    }
                    .setOnCancelClickedListener {
                        "分享取消".toast()
                    }
                    .show(activity.supportFragmentManager, "")
            }
        }
    }

    /**
     * 分享URL
     */
    fun shareUrl(
        activity: FragmentActivity,
        platforms: Array<SharePlatform>,
        title: String?,
        content: String?,
        url: String?,
        image: Bitmap?,
        callback: IShareCallback?
    ) {
        // This uses the same branching with the largest argument set. Title, content, url and
        // image may each be null and go unchanged to whichever platform is chosen.
        when {
            platforms.isEmpty() -> {
                // 当前无分享平台
                "当前无分享平台".toast()
            }
            platforms.size == 1 -> {
                // 直接分享
                shareProxy?.shareUrl(activity, platforms[0], title, content, url, image, callback)
            }
            else -> {
                // 弹窗分享
                ShareBoardDialog().setSharePlatformArray(platforms)
                    .setOnSelectedListener { sharePlatform ->
                        shareProxy?.shareUrl(activity, sharePlatform, title, content, url, image, callback)
                    }
                    .setOnCancelClickedListener {
                        "分享取消".toast()
                    }
                    .show(activity.supportFragmentManager, "")
            }
        }
    }

    /**
     * 分享小程序
     */
    fun shareMiniProgram(activity: FragmentActivity, shareData: ShareMiniData, callback: IShareCallback?) {
        // There is no platform array here, so there is no empty check or picker. With no proxy
        // registered, nothing happens and callback is not invoked.
        shareProxy?.shareMiniProgram(activity, shareData, callback)
    }

    /**
     * The default array holds four platforms, so sharing with it always leads to the picker
     * dialog.
     */
    companion object {

        /**
         * 默认分享平台,按顺序展示
         */
        val DEFAULT_SHARE_PLATFORMS = arrayOf(
            SharePlatform.WEIXIN,
            SharePlatform.WEIXIN_CIRCLE,
            SharePlatform.QQ,
            SharePlatform.QZONE
        )

        /**
         * The instance is built once, on first access. SYNCHRONIZED mode makes concurrent first
         * reads share a single instance, and the private constructor leaves this as the only way
         * to obtain one.
         */
        val instance: ShareManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareManager()
        }
    }
}
