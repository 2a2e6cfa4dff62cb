/*
 * Shares text, images, web links and mini-program cards through the UMeng social SDK, behind the
 * IShareProxy interface. Each share method builds a UMeng media object, maps the caller's
 * SharePlatform to a SHARE_MEDIA by enum name, and starts a ShareAction on the given activity. An
 * anonymous UMShareListener forwards the SDK's start, result, cancel and error events to the
 * optional IShareCallback. The mini-program path may first download a thumbnail on a background
 * dispatcher, then share on the main dispatcher. The release and onActivityResult methods pass
 * lifecycle events to the SDK instance for a context.
 */
package com.eltara.share.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class UMShareBaseImpl : IShareProxy {
    /**分享文字*/
    override fun shareText(
        activity: FragmentActivity,
        platform: SharePlatform,
        content: String?,
        callback: IShareCallback?
    ) {

        // A null content is sent as empty text rather than rejected.
        ShareAction(activity).setPlatform(mapperPlatform(platform.name)).withText(content ?: "")
            .setCallback(object : UMShareListener {
                override fun onResult(media: SHARE_MEDIA?) {
                    callback?.onSuccess(platform)
                }

                override fun onCancel(media: SHARE_MEDIA?) {
                    callback?.onCancel(platform)
                }

                override fun onStart(media: SHARE_MEDIA?) {
                    callback?.onStart(platform)
                }

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                    // Every listener reports the caller's SharePlatform, not the SHARE_MEDIA the
                    // SDK passes back, and swaps a null throwable for a generic one so onError
                    // always gets a non-null cause.
                    callback?.onError(platform, throwable ?: Throwable("分享失败"))
                }
            }).share()
    }

    /**
     * 分享图片
     * */
    override fun shareImage(
        activity: FragmentActivity,
        platform: SharePlatform,
        image: Bitmap?,
        callback: IShareCallback?
    ) {

        // With a null bitmap no ShareAction is built, so the callback gets onError without a
        // preceding onStart.
        if (image != null) {
            val umImage = UMImage(activity, image)
            // The same bitmap serves as both the shared image and its thumbnail.
            umImage.setThumb(UMImage(activity, image))
            umImage.setTitle("标题")
            umImage.setDescription("描述")

            // Fixed text goes with the image; the caller has no way to set it here.
            ShareAction(activity).setPlatform(mapperPlatform(platform.name)).withText("文字内容")
                .withMedia(umImage)
                .setCallback(object : UMShareListener {
                    override fun onResult(media: SHARE_MEDIA?) {
                        callback?.onSuccess(platform)
                    }

                    override fun onCancel(media: SHARE_MEDIA?) {
                        callback?.onCancel(platform)
                    }

                    override fun onStart(media: SHARE_MEDIA?) {
                        callback?.onStart(platform)
                    }

                    override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                        callback?.onError(platform, throwable ?: Throwable("分享失败"))
                    }
                }).share()

        } else {
            callback?.onError(platform, Throwable("分享图片为空"))
        }


    }

    /**
     * 分享图片URL
     * */
    override fun shareImageByUrl(
        activity: FragmentActivity,
        platform: SharePlatform,
        imageUrl: String?,
        callback: IShareCallback?
    ) {


        // The URL reaches UMImage as given, with no null or empty check as in shareImage, and is
        // reused as the thumbnail source.
        val umImage = UMImage(activity, imageUrl)
        umImage.setThumb(UMImage(activity, imageUrl))
        umImage.setTitle("标题")
        umImage.setDescription("描述")

        ShareAction(activity).setPlatform(mapperPlatform(platform.name)).withText("文字内容")
            .withMedia(umImage)
            .setCallback(object : UMShareListener {
                override fun onResult(media: SHARE_MEDIA?) {
                    callback?.onSuccess(platform)
                }

                override fun onCancel(media: SHARE_MEDIA?) {
                    callback?.onCancel(platform)
                }

                override fun onStart(media: SHARE_MEDIA?) {
                    callback?.onStart(platform)
                }

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                    callback?.onError(platform, throwable ?: Throwable("分享失败"))
                }
            }).share()


    }

    /**
     * 分享链接形式。
     * 标题、描述、跳转链接、图片
     * */
    override fun shareUrl(
        activity: FragmentActivity,
        platform: SharePlatform,
        title: String?,
        content: String?,
        url: String?,
        image: Bitmap?,
        callback: IShareCallback?
    ) {

        // The bitmap is used only as the link's thumbnail; the link itself is carried by the
        // UMWeb.
        val thumb = UMImage(activity, image)
        val web = UMWeb(url)
        web.title = title//标题
        web.description = content//描述
        web.setThumb(thumb)  //缩略图

        // Only the web media is attached, with no separate text, so the title and description
        // travel inside the UMWeb.
        ShareAction(activity).withMedia(web).setPlatform(mapperPlatform(platform.name))
            .setCallback(object : UMShareListener {
                override fun onResult(media: SHARE_MEDIA?) {
                    callback?.onSuccess(platform)
                }

                override fun onCancel(media: SHARE_MEDIA?) {
                    callback?.onCancel(platform)
                }

                override fun onStart(media: SHARE_MEDIA?) {
                    callback?.onStart(platform)
                }

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                    callback?.onError(platform, throwable ?: Throwable("分享失败"))
                }
            })
            .share()

    }

    override fun shareUrlMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        title: String?,
        content: String?,
        url: String?,
        image: Bitmap?,
        callback: IShareCallback?
    ) {

    }

    override fun shareTextMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        content: String?,
        callback: IShareCallback?
    ) {


    }

    override fun shareImageMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        image: Bitmap?,
        callback: IShareCallback?
    ) {
    }

    /**
     * The caller's platform choice does not apply here: the card is always sent to
     * SHARE_MEDIA.WEIXIN and every callback event reports SharePlatform.WEIXIN.
     */
    override fun shareMiniProgram(
        activity: FragmentActivity,
        shareData: ShareMiniData,
        callback: IShareCallback?
    ) {

        // A null url becomes an empty string, while title, description, path and user name are
        // passed through even when null.
        val web1 = UMMin(shareData.url ?: "")
        web1.title = shareData.title
        web1.description =
            shareData.content
        web1.path = shareData.miniProgramPath //小程序页面路径
        web1.setUserName(
            shareData.miniProgramUserName
        ) // 小程序原始id

        // A ready bitmap takes priority; imageUrl is only consulted when imageData is null.
        if (shareData.imageData != null) {
            web1.setThumb(UMImage(activity, shareData.imageData))
        }

        // The action is built but not started, so each branch below decides when share() runs.
        val shareAction = ShareAction(activity).withMedia(web1)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(object : UMShareListener {
                override fun onResult(media: SHARE_MEDIA?) {
                    callback?.onSuccess(SharePlatform.WEIXIN)
                }

                override fun onCancel(media: SHARE_MEDIA?) {
                    callback?.onCancel(SharePlatform.WEIXIN)
                }

                override fun onStart(media: SHARE_MEDIA?) {
                    callback?.onStart(SharePlatform.WEIXIN)
                }

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                    callback?.onError(SharePlatform.WEIXIN, throwable ?: Throwable("分享失败"))
                }
            })
        // Without a ready bitmap, the thumb is first downloaded from imageUrl. The action keeps web1
        // itself, so the thumb set after the download goes with the share.
        if (shareData.imageData == null && !TextUtils.isEmpty(shareData.imageUrl)) {
            // The handler also receives a failure thrown by getBitmapByUrl, so a failed download
            // still leads to one share, just without a thumbnail.
            val handler = CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                shareAction.share()
            }

            // The download runs in GlobalScope, so it is not cancelled with the activity. The
            // handler prints failures and shares without a thumb; no IShareCallback method is
            // called for the failure itself.
            GlobalScope.launch(Dispatchers.Main + handler) {
                val bitmap = withContext(Dispatchers.IO) {
                    getBitmapByUrl(activity, shareData.imageUrl)
                }
                // This runs back on the main dispatcher after the IO download returns. The thumb
                // is set on web1 before share() is called.
                web1.setThumb(UMImage(activity, bitmap))
                shareAction.share()
            }
        } else {
            // Reached when imageData is set, or when neither imageData nor a non-empty imageUrl
            // exists, in which case the card has no thumbnail.
            shareAction.share()
        }

    }

    /**
     * Walks every installed package, logging each, and returns true at the first whose name equals
     * com.tencent.mm. A null PackageManager, a null list or no match all give false.
     */
    override fun isWeixinAvilible(context: Context): Boolean {
        val packageManager: PackageManager? = context.packageManager
        // 获取packagemanager
        val pinfo: List<PackageInfo>? = packageManager?.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                Timber.d("install", "已安装 $pn")
                if (TextUtils.equals(pn, "com.tencent.mm")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Delegates to the SDK instance that UMShareAPI.get returns for this context.
     */
    override fun release(context: Context) {
        UMShareAPI.get(context).release()
    }

    /**
     * The request code, result code and intent are handed to the SDK unchanged; the host activity
     * has to forward its own onActivityResult here.
     */
    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Glide's submit() returns a future and get() blocks the IO thread until the bitmap is
     * decoded. If the load fails, get() throws, and the exception reaches the calling coroutine.
     */
    suspend fun getBitmapByUrl(activity: FragmentActivity, imageUrl: String?): Bitmap {
        return withContext(Dispatchers.IO) {
            val futureTarget = Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .submit()
            return@withContext futureTarget.get()
        }
    }

    /**
     * Matching is by enum name string, so SharePlatform.QZONE gives "QZONE" and maps to
     * SHARE_MEDIA.QZONE. Any name other than the five listed falls back to SHARE_MEDIA.WEIXIN
     * instead of failing.
     */
    private fun mapperPlatform(name: String): SHARE_MEDIA {
        return when (name) {
            SharePlatform.WEIXIN.name -> SHARE_MEDIA.WEIXIN
            SharePlatform.WEIXIN_CIRCLE.name -> SHARE_MEDIA.WEIXIN_CIRCLE
            SharePlatform.QQ.name -> SHARE_MEDIA.QQ
            SharePlatform.QZONE.name -> SHARE_MEDIA.QZONE
            SharePlatform.SINA.name -> SHARE_MEDIA.SINA
            else -> SHARE_MEDIA.WEIXIN
        }
    }


}
