/*
 * Sets up the Umeng common SDK and its sharing platforms. preInit passes the app key and channel
 * early; init then repeats the same key and channel to finish setup, turns logging off and
 * registers credentials plus a file provider for the Weixin, QQ and Sina Weibo share targets.
 */
package com.eltara.share.impl

import android.content.Context
import com.eltara.share.base.UMShareBaseImpl
import com.eltara.util.AppInfo
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

class UMShareImpl : UMShareBaseImpl() {
    companion object {
        private const val UM_APP_KEY = "YOUR_UMENG_APP_KEY"
        private const val UM_APP_CHANNEL = "miui"
        private const val WX_APP_KEY = "YOUR_WX_APP_KEY"
        private const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
        private const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"
        private const val QQ_APP_SECRET = "YOUR_QQ_APP_SECRET"
        private const val SINA_APP_KEY = "YOUR_SINA_APP_KEY"
        private const val SINA_APP_SECRET = "YOUR_SINA_APP_SECRET"
        //新浪授权登录/回调地址
        private const val SINA_APP_CALLBACK = "http://sns.whalecloud.com/sina2/callback"
    }

    override fun preInit(context: Context) {
        UMConfigure.preInit(context, UM_APP_KEY, UM_APP_CHANNEL)
    }

    override fun init(context: Context) {
        // The empty last argument leaves the push secret unset, and the device type is fixed to
        // phone.
        UMConfigure.init(context, UM_APP_KEY, UM_APP_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setLogEnabled(false)
        PlatformConfig.setWeixin(WX_APP_KEY, WX_APP_SECRET)
        // All three platforms share one file provider authority, the package name plus
        // ".share.fileprovider", so it has to match a provider the app declares.
        PlatformConfig.setWXFileProvider(AppInfo.getPackageName(context) + ".share.fileprovider")
        PlatformConfig.setQQZone(QQ_APP_KEY, QQ_APP_SECRET)
        PlatformConfig.setQQFileProvider(AppInfo.getPackageName(context) + ".share.fileprovider")
        // Sina Weibo also receives the authorization callback address, unlike the other two
        // platforms.
        PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET, SINA_APP_CALLBACK)
        PlatformConfig.setSinaFileProvider(AppInfo.getPackageName(context) + ".share.fileprovider")
    }
}
