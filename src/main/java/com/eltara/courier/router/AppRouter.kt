/*
 * Routes links either to a WeChat mini program through the WeChat Open SDK or to the in-app web
 * view that ARouter registers at /app/webview. Each mini program launch first checks that WeChat
 * is installed and otherwise opens the given H5 page or shows a toast.
 */
package com.eltara.courier.router

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.courier.base.ext.toast
import com.eltara.courier.wxapi.WxApiRegister
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

object AppRouter {

    fun jumpMiniApp(context: Context?, uri: Uri, defaultH5: String) {
        val wxApi = WxApiRegister.getInstance().api
        if (!wxApi.isWXAppInstalled) {
            ARouter.getInstance().build("/app/webview")
                .withString("url", defaultH5).navigation(context)
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = uri.getQueryParameter("userName") //原始ID
        req.path = uri.getQueryParameter("path") //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果
        // A missing or non-numeric value falls back to 0, so "2" gives 2 and "abc" gives 0.
        req.miniprogramType = uri.getQueryParameter("miniProgramType")?.let { it.toIntOrNull() }
            ?: 0 //0-正式版  1-测试版 2-体验版
        wxApi.sendReq(req)
    }

    fun jumpMiniApp(context: Context?, userName: String, path: String, defaultH5: String) {
        val wxApi = WxApiRegister.getInstance().api
        if (!wxApi.isWXAppInstalled) {
            ARouter.getInstance().build("/app/webview")
                .withString("url", defaultH5).navigation(context)
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName //原始ID
        req.path = path
        // This overload always launches the release version, and only the last overload lets
        // callers choose the type.
        req.miniprogramType = 0
        wxApi.sendReq(req)
    }

    /**
     * With no Context, this overload can only show a toast when WeChat is missing.
     */
    fun jumpMiniApp(userName: String, path: String, miniProgramType: Int = 0) {
        val wxApi = WxApiRegister.getInstance().api
        if (!wxApi.isWXAppInstalled) {
            toast("请先安装微信")
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName //原始ID
        req.path = path
        req.miniprogramType = miniProgramType
        wxApi.sendReq(req)
    }

    fun jump(context: Context?, url: String, defaultH5: String) {
        // An empty url does nothing at all.
        if (TextUtils.isEmpty(url)) return
        val uri = Uri.parse(url)
        if (uri.scheme == "sjd") {
            if (uri.path == "/wxminiapp") {
                jumpMiniApp(context, uri, defaultH5)
            } else {
                // Every other sjd path is treated as unsupported and only shows an upgrade prompt.
                toast("请升级到最新版本")
            }
        } else {
            // Any non-sjd scheme, such as https, opens in the web view.
            ARouter.getInstance().build("/app/webview")
                .withString("url", url).navigation(context)
        }
    }
}
