/*
 * Central navigation helper. jump sends a URL either to an in-app scheme handler or to a web view,
 * and the nav functions build intents for identity authentication, camera, album and the platform
 * dispatch order screens. Most nav functions come in a Fragment and an Activity variant, so the
 * result returns to whichever one started it. Navigation to the platform order pages clears
 * PDOPageEntrance.APPLY_SOURCE first and then branches on an integer state.
 */
package com.eltara.courier

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance
import com.eltara.courier.pdo.apply.ApplyActivity
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.setting.PDOSettingActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.setting.auth.IDAuthActivity
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide
import com.eltara.courier.web.TitleAndUrlWebView
import com.eltara.courier.wxapi.WxApiRegister
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import java.io.File

/**
 * 跳转前不要做任何阻断操作！
 */
object AppRouter {

    /**
     * 统一跳转入口
     * @param url 可以是 Scheme 也可以是普通的 http 链接
     */
    fun jump(context: Context?, url: String) {
        // An empty url does nothing. Any other string is parsed, and one without the sjd scheme,
        // such as an https link, opens in TitleAndUrlWebView.
        if (TextUtils.isEmpty(url)) return
        val uri = Uri.parse(url)
        if (uri.scheme == "sjd") {
            when (uri.path) {
                "/wxminiapp" -> {
                    jumpMiniApp(uri)
                }
                else -> {
                    toast("请升级到最新版本")
                }
            }
        } else {
            TitleAndUrlWebView.open(context, url)
        }
    }

    /**
     * 跳转小程序
     */
    fun jumpMiniApp(uri: Uri) {
        val userName = uri.getQueryParameter("userName")
        val path = uri.getQueryParameter("path")
        val miniProgramType = uri.getQueryParameter("miniProgramType")
        // Missing userName or path query parameters come back as null and are passed into the
        // request as they are.
        val api = WxApiRegister.getInstance().api
        WXLaunchMiniProgram.Req().run {
            this.userName = userName // 填小程序原始id
            this.path = path //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            // A missing or non-numeric miniProgramType falls back to 0, so "abc" or no parameter
            // gives 0, while "2" gives 2.
            this.miniprogramType =
                miniProgramType?.toIntOrNull() ?: 0// 0 正式版，1 测试版，2 体验版
            api.sendReq(this)
        }
    }


    /**
     * 跳转到身份证认证页面
     */
    fun navToIdCardAuth(
        fragment: Fragment,
        requestCode: Int = -1
    ) {
        val i = Intent(fragment.context, IDAuthActivity::class.java)
        // -1 means no result is wanted and starts the activity plainly; any other code routes the
        // result back to this fragment's onActivityResult.
        if (requestCode != -1) {
            fragment.startActivityForResult(i, requestCode)
        } else {
            fragment.startActivity(i)
        }
    }

    fun navToIdCardAuthToNext(
        fragment: Fragment,
        requestCode: Int = -1
    ) {
        val i = Intent(fragment.context, IDAuthActivity::class.java)
        // Same as navToIdCardAuth, but adds the boolean extra_type flag to the intent.
        i.putExtra("extra_type", true)
        if (requestCode != -1) {
            fragment.startActivityForResult(i, requestCode)
        } else {
            fragment.startActivity(i)
        }
    }

    fun navToIdCardAuth(
        activity: Activity,
        requestCode: Int = -1
    ) {
        val i = Intent(activity, IDAuthActivity::class.java)
        if (requestCode != -1) {
            activity.startActivityForResult(i, requestCode)
        } else {
            activity.startActivity(i)
        }
    }

    fun navToIdCardAuthToNext(
        activity: Activity,
        requestCode: Int = -1
    ) {
        val i = Intent(activity, IDAuthActivity::class.java)
        i.putExtra("extra_type", true)
        if (requestCode != -1) {
            activity.startActivityForResult(i, requestCode)
        } else {
            activity.startActivity(i)
        }
    }

    /**
     * 跳转到拍照
     */
    fun navToTakePhoto(
        fragment: Fragment,
        file: File,
        requestCode: Int
    ) {
        fragment.startActivityForResult(
            SystemIntent.takePhotoIntent(file),
            requestCode
        )
    }

    fun navToTakePhoto(
        activity: Activity,
        file: File,
        requestCode: Int
    ) {
        activity.startActivityForResult(
            SystemIntent.takePhotoIntent(file),
            requestCode
        )
    }

    /**
     * 跳转到相册
     */
    fun navToAlbum(
        fragment: Fragment,
        requestCode: Int
    ) {
        fragment.startActivityForResult(
            SystemIntent.openAlbumIntent(),
            requestCode
        )
    }

    fun navToAlbum(
        activity: Activity,
        requestCode: Int = -1
    ) {
        activity.startActivityForResult(
            SystemIntent.openAlbumIntent(),
            requestCode
        )
    }

    fun navToPDODestination(context: Context?, destination: Int) {
        // APPLY_SOURCE is reset before every branch, including the invalid-state one.
        PDOPageEntrance.APPLY_SOURCE = ""
        when (destination) {
            // 开通
            1 -> {
                // The apply screen opens only when isCardNumAuth equals 1; otherwise a toast
                // explains the requirement and the ID and face check guide opens instead.
                if (LoginData.getInstance().loginData.isCardNumAuth == 1){
                    context?.startActivity(ApplyActivity.newIntent())
                }else{
                    toast("必须完成身份证绑定才可开启平台推单")
                    context?.startActivity(Intent(context, IdAndFaceCheckGuide::class.java))
                }
            }
            // 个人接单
            2 -> {
                // States 2 and 3 open the same settings screen and differ only in the ApplyType
                // passed; a null context skips the launch silently.
                context?.startActivity(PDOSettingActivity.newIntent(context, ApplyType.PERSONAL))
            }
            // 企业接单
            3 -> {
                context?.startActivity(PDOSettingActivity.newIntent(context, ApplyType.BUSINESS))
            }
            4 -> {
                // State 4 only shows a tip dialog and starts no screen.
                context?.let {
                    it.showTip(content = "您的保证金正在退还中,退款期间不能使用平台推单。")
                }
            }
            else -> {
                // Any other destination value only shows a toast.
                toast("非法状态")
            }

        }
    }

}
