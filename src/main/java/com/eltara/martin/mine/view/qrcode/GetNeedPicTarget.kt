/*
 * Glide Bitmap target whose onResourceReady ignores the result, so a load into it fetches and
 * decodes the image without displaying it.
 */
package com.eltara.martin.mine.view.qrcode

import android.graphics.Bitmap

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 描述：加载完成后不做任何处理的 Bitmap 目标
 */
internal class GetNeedPicTarget : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {}
}
