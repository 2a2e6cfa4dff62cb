/*
 * Gives a Glide Bitmap request a destination that shows the result nowhere. The internal
 * constructor keeps creation inside this Kotlin module.
 */
package com.eltara.courier.mine.view.qrcode

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * onResourceReady receives the loaded Bitmap and returns without acting on it.
 */
class EmptyBitmapTarget internal constructor() : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

    }
}
