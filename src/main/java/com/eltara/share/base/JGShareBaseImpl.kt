/*
 * Shares text, images, links and mini programs through the JShare SDK. Each single-platform method
 * fills a ShareParams with a numeric share type and its content, then passes it to singleShare.
 * singleShare maps the SharePlatform to an SDK platform name and relays the SDK's result to the
 * caller's IShareCallback. Image and link shares run only inside the storage-permission callback.
 * Images given by URL are first loaded with Glide off the main thread, and that load is awaited
 * inside a main-dispatcher coroutine.
 */
package com.eltara.share.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.qqmodel.QQ
import cn.jiguang.share.qqmodel.QZone
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments
import cn.jiguang.share.weibo.SinaWeibo

import com.bumptech.glide.Glide
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.util.PermissionTools
import com.eltara.util.BMapUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

abstract class JGShareBaseImpl : IShareProxy {
    override fun preInit(context: Context) {
    }

    override fun shareText(
        activity: FragmentActivity,
        platform: SharePlatform,
        content: String?,
        callback: IShareCallback?
    ) {
        val shareParams = ShareParams()
        shareParams.shareType = 1
        // Null and empty content are both normalised to an empty string, so the SDK never receives
        // a null text.
        if (TextUtils.isEmpty(content)) {
            shareParams.text = ""
        } else {
            shareParams.text = content
        }
        singleShare(activity, platform, shareParams, callback)
    }

    override fun shareTextMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        content: String?,
        callback: IShareCallback?
    ) {

    }

    override fun shareImage(
        activity: FragmentActivity,
        platform: SharePlatform,
        bitmap: Bitmap?,
        callback: IShareCallback?
    ) = PermissionTools.request(activity, PermissionTools.permissionStorage) {
        val shareParams = ShareParams()
        shareParams.shareType = 2
        // A null bitmap skips the gallery save, so imagePath stays null and the fallback branch
        // below is taken with a null bitmap.
        val imagePath = if (bitmap == null) null else FileSystem.saveToGallery(bitmap, null)
        // Fall back to raw image data when the bitmap could not be saved to the gallery
        if (TextUtils.isEmpty(imagePath)) {
            shareParams.setImageData(
                BMapUtil.compressBitmap(
                    bitmap,
                    200
                )
            )
        } else {
            shareParams.setImagePath(imagePath)
        }
        singleShare(activity, platform, shareParams, callback)
    }

    override fun shareImageMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        bitmap: Bitmap?,
        callback: IShareCallback?
    ) {
    }

    override fun shareImageByUrl(
        activity: FragmentActivity,
        platform: SharePlatform,
        imageUrl: String?,
        callback: IShareCallback?
    ) {
        // If loading the image throws, the handler prints the stack trace and reports onError to
        // the callback.
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            // The handler reports the failure against the platform the caller asked for, and no
            // share is attempted.
            callback?.onError(platform, throwable)
        }) {
            // getBitmapByUrl blocks on a Glide future, so it must not run on the main thread.
            // After it returns, the coroutine resumes on Main before shareImage requests
            // permission.
            val bitmap = withContext(Dispatchers.IO) { getBitmapByUrl(activity, imageUrl) }
            shareImage(activity, platform, bitmap, callback)
        }
    }

    override fun shareUrl(
        activity: FragmentActivity,
        platform: SharePlatform,
        title: String?,
        content: String?,
        url: String?,
        bitmap: Bitmap?,
        callback: IShareCallback?
    ) = PermissionTools.request(activity, PermissionTools.permissionStorage) {
        val shareParams = ShareParams()
        shareParams.shareType = 3
        shareParams.title = title
        shareParams.text = content
        shareParams.url = url
        val imagePath = if (bitmap == null) null else FileSystem.saveToGallery(bitmap, null)
        // This uses the same fallback as shareImage: the gallery path when saving succeeded,
        // otherwise the compressed bitmap data.
        if (TextUtils.isEmpty(imagePath)) shareParams.setImageData(
            BMapUtil.compressBitmap(
                bitmap,
                200
            )
        ) else shareParams.setImagePath(imagePath)
        singleShare(activity, platform, shareParams, callback)
    }

    override fun shareUrlMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        title: String?,
        content: String?,
        url: String?,
        bitmap: Bitmap?,
        callback: IShareCallback?
    ) {

    }

    override fun shareMiniProgram(
        activity: FragmentActivity,
        shareData: ShareMiniData,
        callback: IShareCallback?
    ) {
        val shareParams = ShareParams()
        shareParams.shareType = 10
        shareParams.title = shareData.title
        shareParams.text = shareData.content
        shareParams.url = shareData.url
        // Every field is filled before any branch below, so each of the three paths shares the
        // same params and differs only in its image data.
        shareParams.isMiniProgramWithShareTicket = false
        shareParams.miniProgramType = shareData.type
        shareParams.miniProgramPath = shareData.miniProgramPath
        shareParams.miniProgramUserName = shareData.miniProgramUserName
        // Provided image data goes into both the general and the mini-program image fields without
        // any download. The mini program is always sent to WEIXIN, whatever the caller's platform.
        if (shareData.imageData != null) {
            shareParams.imageData = shareData.imageData
            shareParams.miniProgramImageData = shareData.imageData
            singleShare(activity, SharePlatform.WEIXIN, shareParams, callback)
        } else {
            if (!TextUtils.isEmpty(shareData.imageUrl)) {
                // As in shareImageByUrl, a failed download is printed and reported through
                // onError, and no share follows.
                GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    callback?.onError(SharePlatform.WEIXIN, throwable)
                }) {
                    val bitmap = withContext(Dispatchers.IO) { getBitmapByUrl(activity, shareData.imageUrl) }
                    // The downloaded bitmap is set on the params only after the IO load finishes,
                    // so singleShare never sees half-filled image data.
                    shareParams.imageData = bitmap
                    shareParams.miniProgramImageData = bitmap
                    singleShare(activity, SharePlatform.WEIXIN, shareParams, callback)
                }
            } else {
                // With neither image data nor an image URL, the share goes ahead with no image
                // set.
                singleShare(activity, SharePlatform.WEIXIN, shareParams, callback)
            }
        }
    }

    /**
     * The result comes from a linear scan of every installed package. It returns true on the first
     * package name that exactly equals the literal below. A null package manager or a null package
     * list yields false.
     */
    override fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        val installedPackages = packageManager?.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (installedPackages != null) {
            for (i in installedPackages.indices) {
                val pn = installedPackages[i].packageName
                Timber.d("install", "已安装 $pn")
                if (TextUtils.equals(pn, "com.tencent.mm")) {
                    return true
                }
            }
        }
        return false
    }

    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    public override fun release(context: Context) {
    }

    private fun singleShare(
        activity: FragmentActivity,
        platform: SharePlatform,
        shareParams: ShareParams,
        callback: IShareCallback?
    ) {
        // onStart fires synchronously, before the SDK call, so it always comes ahead of any
        // success, error or cancel callback for this share.
        callback?.onStart(platform)
        var platformStr = platform.name
        JShareInterface.share(mapperPlatform(platformStr), shareParams, object : PlatActionListener {
            override fun onComplete(
                target: Platform?,
                action: Int,
                data: HashMap<String, Any?>?
            ) {
                // onComplete and onCancel call the callback directly on whichever thread the SDK
                // uses. Only onError is posted to the UI thread.
                callback?.onSuccess(platform)
            }

            override fun onError(
                target: Platform?,
                action: Int,
                errorCode: Int,
                error: Throwable?
            ) {
                activity.runOnUiThread {
                    // A null SDK error is replaced with a new Throwable carrying a fixed message,
                    // so callers always receive a non-null error.
                    callback?.onError(platform, error ?: Throwable("分享失败"))
                }
            }

            override fun onCancel(target: Platform?, action: Int) {
                callback?.onCancel(platform)
            }
        }) //启动第三方平台
    }

    /**
     * submit() returns a Glide future, and get() blocks until the bitmap loads or throws. A failed
     * load propagates out of this method and reaches the CoroutineExceptionHandler of the calling
     * launch.
     */
    private suspend fun getBitmapByUrl(activity: FragmentActivity, imageUrl: String?): Bitmap {
        return withContext(Dispatchers.IO) {
            val futureTarget = Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .submit()
            futureTarget.get()
        }
    }

    /**
     * The value is matched against the names of five SharePlatform entries and replaced with the
     * matching SDK constant. Any other name is returned unchanged, so, for example, a name outside
     * these five reaches JShareInterface.share as-is.
     */
    private fun mapperPlatform(name: String): String {
        var platformName = name
        if (platformName == SharePlatform.WEIXIN.name) {
            platformName = Wechat.Name
        } else if (platformName == SharePlatform.WEIXIN_CIRCLE.name) {
            platformName = WechatMoments.Name
        } else if (platformName == SharePlatform.QQ.name) {
            platformName = QQ.Name
        } else if (platformName == SharePlatform.QZONE.name) {
            platformName = QZone.Name
        } else if (platformName == SharePlatform.SINA.name) {
            platformName = SinaWeibo.Name
        }
        return platformName
    }
}
