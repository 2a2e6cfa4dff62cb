/*
 * Lets a web page ask the app for a picture. After camera and storage permission is granted, it
 * opens an album picker limited to one image and uploads the chosen path through a lazily bound
 * upload helper. The result goes back to the page by calling its global getAppImgUrl JavaScript
 * function with a JSON string. If permission is refused, a tip dialog is shown instead.
 */
package com.eltara.courier.web

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.util.PermissionTools
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.api.widget.Widget

class H5SelectImageImpl(val activity: FragmentActivity, val webView: WebView) : H5SelectImage {

    /**
     * Built on first use, so the helper is bound to the activity only once a picture is actually
     * picked.
     */
    private val uploadPicHelper by lazy {
        UploadPicHelper().bind(activity)
    }

    override fun selectImage() {
        PermissionTools.request(activity, PermissionTools.permissionCameraAndStorage, {
            Album.image(activity) // Image selection.
                .multipleChoice()
                .widget(
                    Widget.newDarkBuilder(activity)
                        .toolBarColor(color(R.color.colorPrimary))
                        .statusBarColor(color(R.color.colorPrimaryDark))
                        .navigationBarColor(color(R.color.colorPrimaryDark))
                        .title("图片选择")
                        .build()
                )
                .selectCount(1)
                .onResult { result ->
                    val listOf = arrayListOf<String>()
                    for (album in result) {
                        listOf.add(album.path)
                    }
                    // If the picker returns nothing, no upload is started and the page gets no
                    // callback.
                    if (listOf.isNotEmpty()) {
                        uploadPicHelper.uploadFile(listOf) {
                            getAppImgUrl(it)
                        }
                    }
                }
                .start()
        }, {
            activity.showTip(title = "提示",
                content = "拒绝存储权限可能影响部分功能使用。可稍后在系统设置打开。",
                okText = "知道了"
            )
        })
    }

    override fun getAppImgUrl(url: String?) {
        // A null url is sent as an empty string. For example, "a.jpg" becomes
        // getAppImgUrl('{"imageUrl":"a.jpg"}'), so the page receives the JSON as a quoted string
        // and must parse it itself.
        webView.evaluateJavascript("getAppImgUrl('${Gson().toJson(mapOf("imageUrl" to (url ?: "")))}')", null)
    }

    private fun getAppImgUrl(urls: ArrayList<String>) {
        // The page function is called once per URL, not once with a list.
        urls.forEach {
            webView.evaluateJavascript("getAppImgUrl('${Gson().toJson(mapOf("imageUrl" to it))}')", null)
        }
    }
}
