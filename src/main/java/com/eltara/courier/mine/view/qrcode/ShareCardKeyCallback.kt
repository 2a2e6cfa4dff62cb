/*
 * Handles the result of a key request made through CourierHelperApi for sharing a card. On success
 * it loads the logged-in user's image as a 300×300 bitmap with Glide. Whether that load succeeds
 * or fails, it then hides the fragment's progress and opens the share board, passing the bitmap or
 * null. On failure of the key request it hides progress and shows a toast with the reason.
 */
package com.eltara.courier.mine.view.qrcode

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eltara.api.CourierHelperApi
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.pojo.login.LoginData

class ShareCardKeyCallback(private val fragment: QRCodeFragment): CourierHelperApi.GetKeyCallBack {

    override fun getKeySuc(key: String) {
        val imgUrl = LoginData.getInstance().loginData.img

        //加载图片，失败时不带图片分享
        Glide.with(fragment).asBitmap().load(imgUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Posted to the main thread so the fragment's UI calls run there, whatever
                    // thread Glide calls back on.
                    AppExecutors.mainThread().execute {
                        fragment.hideProgress()
                        fragment.showShareBoard(key, imgUrl, null)
                    }
                    // Returning false leaves Glide's own failure handling in place.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    AppExecutors.mainThread().execute {
                        fragment.hideProgress()
                        fragment.showShareBoard(key, imgUrl, resource)
                    }
                    return false
                }
            }).into(300, 300)
    }

    override fun getKeyFail(reason: String) {
        fragment.hideProgress()
        fragment.showToast("获取信息失败，$reason")
    }
}
