/*
 * A dialog fragment that shows one drawable resource in a view-binding layout and is dismissed by
 * a tap on either the image or the root. setImageRes only stores the id and returns the dialog for
 * chaining. onCreateView applies the id, so it must be set before the view is built.
 */
package com.eltara.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.eltara.courier.base.databinding.DialogImagePreviewBinding

/**
 * Shows one image (layout dialog_image_preview) over a transparent background; a tap anywhere
 * closes it. Set the picture with [setImageRes] before showing.
 */
class ImagePreviewDialog : DialogFragment() {

    /**
     * 0 means no image was set, and the image view then keeps whatever the layout gives it.
     */
    private var imageRes = 0

    fun setImageRes(res: Int): ImagePreviewDialog {
        imageRes = res
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBind = DialogImagePreviewBinding.inflate(inflater, container, false)
        if (imageRes != 0) viewBind.ivPreview.setImageResource(imageRes)
        viewBind.root.setOnClickListener { dismissAllowingStateLoss() }
        // The image gets its own handler, so a tap on the picture closes the dialog just like a
        // tap on the background.
        viewBind.ivPreview.setOnClickListener { dismissAllowingStateLoss() }
        return viewBind.root
    }

    override fun onStart() {
        super.onStart()
        // Waits until onStart, because the dialog window exists only by then. Clearing its default
        // background lets the transparent layout show through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
