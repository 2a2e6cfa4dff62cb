/*
 * Handles the result of the key request started by ShareCardCallback. On success it loads the
 * logged-in user's img as a bitmap through Glide. Whether that load succeeds or fails, it hides
 * the progress and opens the share board with the key, img and the bitmap, which is null on
 * failure. If the key request itself fails, it hides the progress and shows a toast with the
 * reason.
 */
package com.eltara.martin.mine.view.qrcode

import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dornemex.mylibrary.data.LoginData
import com.eltara.api.CourierHelperApi

internal class ShareCardKeyCallback(val owner: ShareCardCallback) :
    CourierHelperApi.GetKeyCallBack {
    override fun getKeySuc(key: String) {
        val img = LoginData.getInstance().loginData.img

        Glide.with(owner.fragment)
            .asBitmap()
            .load(img)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    owner.fragment.hideProgress()
                    owner.fragment.showShareBoard(key, img, null)
                    // Returning false lets Glide go on with its normal handling of the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    owner.fragment.hideProgress()
                    owner.fragment.showShareBoard(key, img, resource)
                    return false
                }
            }).into(300, 300)
    }

    /**
     * The toast shows the fixed prefix followed by the server's reason.
     */
    override fun getKeyFail(reason: String) {
        owner.fragment.hideProgress()
        owner.fragment.showToast("获取信息失败，$reason")
    }

}
