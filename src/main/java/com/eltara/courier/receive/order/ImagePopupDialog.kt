/*
 * Shows one local image in a centered popup, sizing the image view to the picture's
 * width-to-height ratio, with a close button that dismisses it. The path must be set through
 * setImagePath before the view is created, because onViewCreated reads it once.
 */
package com.eltara.courier.receive.order

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.ImagePopupDialogBinding

class ImagePopupDialog: BaseVBDialogFragment<ImagePopupDialogBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ImagePopupDialogBinding {
        return ImagePopupDialogBinding.inflate(inflater, container, false)
    }

    private var imagePath: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }
        // 设置image比例
        val options = BitmapFactory.Options()
        // Reads only the bounds, so decodeFile fills outWidth and outHeight without building a
        // bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        // Width over height, so a 1200 by 800 image gives 1.5.
        val float = options.outWidth.toFloat() / options.outHeight
        viewBind.ivImage.setAspectRatio(float)
        viewBind.ivImage.load(imagePath ?: "")
    }
    /**
     * Returns this so the call can be chained before the dialog is shown.
     */
    fun setImagePath(imagePath: String): ImagePopupDialog {
        this.imagePath = imagePath
        return this
    }


    override val gravity: Int get() {
        return Gravity.CENTER
    }
}
