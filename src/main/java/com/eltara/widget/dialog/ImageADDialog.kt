/*
 * Shows an image advert in a dialog fragment with a close button, a bottom button and an
 * optionally clickable image. Callers chain setADImage, setImageClickable and setListener on a new
 * instance, then call showDialog. The image id and the clickable flag go into the saved state
 * bundle and are read back in onCreate; the listener does not. One width-to-height ratio, read
 * from the image bounds, sizes both the image view and the centred, transparent window.
 */
package com.eltara.widget.dialog

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.databinding.DialogImageAdBinding

class ImageADDialog : DialogFragment(){

    companion object{
        private const val KEY_IMAGE_SOURCE = "image_source"
        private const val KEY_IMAGE_CLICKABLE = "image_clickable"

        fun newInstance(): ImageADDialog {
            return ImageADDialog()
        }
    }

    private lateinit var viewBind : DialogImageAdBinding
    /**
     * Called with this dialog by the bottom button and, when enabled, by the image; it does not
     * dismiss the dialog.
     */
    private var mListener: ((ImageADDialog) -> (Unit))? = null

    //图片资源id
    private var imageSource = 0

    //广告图片尺寸比例 宽高
    private val ratio by lazy {
        // Only the bounds are decoded, not the pixels. Being lazy, the ratio comes from
        // imageSource at first use in onViewCreated, so setADImage must come first; a 1200x800
        // image gives 1.5.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, imageSource, options)
        options.outWidth.toFloat() / options.outHeight.toFloat()
    }

    private var imageClickable :Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            imageSource = it.getInt(KEY_IMAGE_SOURCE, imageSource)
            imageClickable = it.getBoolean(KEY_IMAGE_CLICKABLE, imageClickable)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_IMAGE_SOURCE, imageSource)
        outState.putBoolean(KEY_IMAGE_CLICKABLE, imageClickable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBind = DialogImageAdBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Same ratio as the window height below, so image and window match.
        viewBind.ivAd.setAspectRatio(ratio)
        viewBind.ivAd.setImageResource(imageSource)

        viewBind.ivClose.setOnClickListener {
            this.dismiss()
        }

        // Checked once here, so setImageClickable after the view exists does not change the image.
        if (imageClickable)
            viewBind.ivAd.setOnClickListener {
                mListener?.invoke(this)
            }

        viewBind.vBtnBottom.setOnClickListener {
            mListener?.invoke(this)
        }
    }
    fun setADImage(source :Int) : ImageADDialog{
        imageSource = source
        return this
    }
    fun setImageClickable(enable:Boolean):ImageADDialog{
        imageClickable = enable
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing to size without a dialog or window.
        val dialog = dialog ?: return
        //设置窗口的宽高以及dialog的位置
        val window = dialog.window ?: return
        window.apply {
            setGravity(Gravity.CENTER_VERTICAL)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val wm = windowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            //这里考虑一下如果弹窗在平板设备
            val attr = attributes
            // A 1000 px wide screen gives 900 px unless dip2px(500f) is smaller; with ratio 1.5
            // the height is then 600 px.
            attr.width = minOf(point.x * 90 / 100 , dip2px(500f)) //dialog 宽为屏幕宽的 90% 最大 500
            attr.height = (attr.width / ratio).toInt()

            attributes = attr
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Cancelling by back press or outside touch also dismisses the fragment.
        dialog.setOnCancelListener {
            dismiss()
        }
    }
    fun setListener(listener:(ImageADDialog) -> Unit): ImageADDialog {
        mListener = listener
        return this
    }

    fun showDialog(manager: FragmentManager, tag:String?): ImageADDialog {
        // Showing after the state is saved or the manager is destroyed would make the commit fail,
        // so it is skipped; this is returned either way.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            show(manager, tag)
        }
        return this
    }

    fun isDialogShowing():Boolean{
        // False when no dialog exists.
        return dialog?.run {
            dialog?.isShowing == true
        }?: false
    }

}
