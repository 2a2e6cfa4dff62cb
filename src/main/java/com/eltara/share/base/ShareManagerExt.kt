/*
 * Routes share requests for text, images, image URLs, links and mini programs to a share proxy
 * that a subclass builds in createShareProxy. The proxy is created lazily on the first call to any
 * method here, so it can exist before preInit or init has run. Each content share stops with a
 * toast when given no platforms, and calls the proxy directly when given exactly one. With more
 * than one, it shows a ShareBoardDialog and passes the picked platform to the same proxy call.
 * preInit and init only forward the context.
 */
package com.eltara.share.base

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.base.ext.toast
import kotlin.LazyThreadSafetyMode

abstract class ShareManagerExt {
    /**
     * SYNCHRONIZED lazy lets threads that race on their first call get one shared proxy, so
     * createShareProxy runs at most once per instance.
     */
    private val shareProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createShareProxy()
    }

    /**
     * 提前初始化SDK
     */
    fun preInit(context: Context) {
        shareProxy.preInit(context)
    }

    /**
     * 正式初始化
     */
    fun init(context: Context) {
        shareProxy.init(context)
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
        // An empty array ends the call here with a toast, and the callback is not invoked.
        if (platforms.isEmpty()) {
            toast("当前无分享平台")
            return
        }

        // With [A] the proxy is called with A at once; with [A, B] the user picks from the board,
        // and the share happens only in the listener.
        if (platforms.size == 1) {
            shareProxy.shareText(activity, platforms[0], content, callback)
        } else {
            ShareBoardDialog()
                .setSharePlatformArray(platforms)
                .setOnSelectedListener {
                    shareProxy.shareText(activity, it, content, callback)
                }
                .setOnCancelClickedListener {
                    toast("分享取消")
                }
                .show(activity.supportFragmentManager, "")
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
        // Same empty, single and board flow as shareText, passing the bitmap through unchanged,
        // even when it is null.
        if (platforms.isEmpty()) {
            toast("当前无分享平台")
            return
        }

        if (platforms.size == 1) {
            shareProxy.shareImage(activity, platforms[0], image, callback)
        } else {
            ShareBoardDialog()
                .setSharePlatformArray(platforms)
                .setOnSelectedListener {
                    shareProxy.shareImage(activity, it, image, callback)
                }
                .setOnCancelClickedListener {
                    toast("分享取消")
                }
                .show(activity.supportFragmentManager, "")
        }
    }

    /**
     * 通过图片链接分享图片
     */
    fun shareImageByUrl(
        activity: FragmentActivity,
        platforms: Array<SharePlatform>,
        imageUrl: String?,
        callback: IShareCallback?
    ) {
        // Same flow as shareText; the imageUrl is handed to the proxy as given, with no check
        // here.
        if (platforms.isEmpty()) {
            toast("当前无分享平台")
            return
        }

        if (platforms.size == 1) {
            shareProxy.shareImageByUrl(activity, platforms[0], imageUrl, callback)
        } else {
            ShareBoardDialog()
                .setSharePlatformArray(platforms)
                .setOnSelectedListener {
                    shareProxy.shareImageByUrl(activity, it, imageUrl, callback)
                }
                .setOnCancelClickedListener {
                    toast("分享取消")
                }
                .show(activity.supportFragmentManager, "")
        }
    }

    /**
     * 分享链接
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
        // Same flow as shareText; all five content arguments go to the proxy unchanged in both the
        // single-platform and board paths.
        if (platforms.isEmpty()) {
            toast("当前无分享平台")
            return
        }

        if (platforms.size == 1) {
            shareProxy.shareUrl(activity, platforms[0], title, content, url, image, callback)
        } else {
            ShareBoardDialog()
                .setSharePlatformArray(platforms)
                .setOnSelectedListener {
                    shareProxy.shareUrl(activity, it, title, content, url, image, callback)
                }
                .setOnCancelClickedListener {
                    toast("分享取消")
                }
                .show(activity.supportFragmentManager, "")
        }
    }

    /**
     * 分享小程序
     */
    fun shareMiniProgram(
        activity: FragmentActivity,
        shareData: ShareMiniData,
        callback: IShareCallback?
    ) {
        // Goes straight to the proxy, with no platform check and no board dialog.
        shareProxy.shareMiniProgram(activity, shareData, callback)
    }

    /**
     * Runs on the first use of the lazy proxy, which may be a call to preInit or to any share
     * method.
     */
    abstract fun createShareProxy(): IShareProxy
}
