/*
 * Turns link URLs into navigation based on their type query parameter. openPage links start an
 * in-app page, either through ARouter or by starting an Activity class, and openWeb links yield a
 * web address. Both methods return a no-match value (false or null) on empty input and on any
 * exception instead of throwing.
 */
package com.eltara.ai.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.util.LogUtils

object AiUtils {
    private const val TAG = "AiUtils"
    
    /**
     * 尝试跳转到Android页面
     * @param url 外链地址
     * @return true 表示已成功跳转，false 表示未跳转（不是openPage类型、缺少页面参数或跳转失败）
     */
    fun tryOpenPage(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        
        return try {
            val uri = Uri.parse(url)
            val type = uri.getQueryParameter("type")
            if (type != "openPage") {
                return false
            }
            
            val adPage = uri.getQueryParameter("adPage")
            if (adPage.isNullOrEmpty()) {
                return false
            }
            // Every other query parameter is forwarded as a string extra, and for a repeated name
            // only its first value is used; e.g. x?type=openPage&adPage=/a/b&id=5 opens /a/b with
            // id="5".
            val params = uri.queryParameterNames.filter { it != "type" && it != "adPage" }
            
            if (adPage.startsWith("/")) {
                // 使用 ARouter 跳转
                val postcard = ARouter.getInstance().build(adPage)
                params.forEach { name ->
                    uri.getQueryParameter(name)?.let { postcard.withString(name, it) }
                }
                postcard.navigation(context)
                true
            } else {
                // 尝试使用反射跳转 Activity
                val clazz = Class.forName(adPage)
                val intent = Intent(context, clazz)
                // Starting an Activity from a context that is not an Activity needs the new-task
                // flag, or the platform refuses the start.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                params.forEach { name ->
                    uri.getQueryParameter(name)?.let { intent.putExtra(name, it) }
                }
                context.startActivity(intent)
                true
            }
        } catch (e: Exception) {
            // A missing class, a failed start or a URL that cannot be parsed all end here and
            // report false.
            LogUtils.e(TAG, "OpenPage error: ${e.message}")
            false
        }
    }
    
    /**
     * 处理Web路由：获取Web路由
     * @param url 外链地址
     * @return Web路由,如果不是openWeb类型或解析失败则返回null
     */
    fun handleWebUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        
        return try {
            val uri = Uri.parse(url)
            val type = uri.getQueryParameter("type")
            if (type != "openWeb") {
                return null
            }
            // A missing webUrl parameter also yields null, the same result as a link that is not
            // openWeb.
            uri.getQueryParameter("webUrl")
        } catch (e: Exception) {
            null
        }
    }
}
