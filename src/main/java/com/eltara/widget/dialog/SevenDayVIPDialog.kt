/*
 * Shows a centered VIP offer dialog whose window takes its shape from the vip_7day_after image,
 * and passes the reason string to a caller-set listener when the bottom button is tapped. Callers
 * chain the setters, then call showDialog. When the dialog is marked automatic, show stores the
 * reason as a true flag in UserPref. getVIPSuccess swaps the image and shows a toast. The binding
 * exists only between onCreateView and onDestroyView.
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
import com.eltara.courier.R
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.databinding.DialogSevenDayVipBinding
import kotlin.math.min

class SevenDayVIPDialog : DialogFragment() {

    companion object {
        fun newInstance(): SevenDayVIPDialog {
            return SevenDayVIPDialog()
        }
    }

    private var viewBind: DialogSevenDayVipBinding? = null

    /**
     * Receives giveVipExperienceReason on each bottom-button tap. Its Boolean result is ignored
     * here.
     */
    private var mListener: ((String) -> Boolean)? = null

    //领取七天vip体验的理由，默认为弹窗
    private var giveVipExperienceReason: String = "SevenDayVIPDialog"

    // 弹窗是否为自动弹出，是则展示后在UserPref中记录
    private var dialogIsAutomatic: Boolean = false

    /**
     * Decodes only the bounds, not the pixels, and gives width divided by height; for example,
     * 900x1200 gives 0.75. It is computed once and reads resources, so it needs an attached
     * fragment.
     */
    private val ratio by lazy {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(
            resources, R.drawable.vip_7day_after, options
        )
        options.outWidth.toFloat() / options.outHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBind = DialogSevenDayVipBinding.inflate(inflater, container, false)
        return viewBind?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same ratio as the window height in onActivityCreated, so the image and the
        // window share one shape.
        viewBind?.ivPhotoVipInfo?.setAspectRatio(ratio)
        viewBind?.ivClose7dayVip?.setOnClickListener {
            dismiss()
        }
        // 拦截图片点击，不做处理
        viewBind?.ivPhotoVipInfo?.setOnClickListener {
        }
        viewBind?.vBtnBottom?.setOnClickListener {
            // With no listener set, a tap does nothing.
            mListener?.invoke(giveVipExperienceReason)
        }
    }

    /**
     * Returns this so calls can chain before showDialog. The reason also serves as the UserPref
     * key written in show.
     */
    fun setGiveVipExperienceReason(reason: String): SevenDayVIPDialog {
        this.giveVipExperienceReason = reason
        return this
    }

    fun setDialogIsAutomatic(isAutomatic: Boolean): SevenDayVIPDialog {
        this.dialogIsAutomatic = isAutomatic
        return this
    }

    fun getVIPSuccess(successTip: String = "领取成功，可在个人中心查看会员有效期") {
        viewBind?.ivPhotoVipInfo?.setImageResource(R.drawable.vip_7day_after)
        toastCenter(successTip)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBind = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setGravity(Gravity.CENTER_VERTICAL)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)

            this.windowManager.defaultDisplay.apply {
                val size = Point()
                getSize(size)

                val width = size.x

                //宽度限制在屏幕的90%
                val attrs = attributes
                // Integer math: a 1080px-wide display gives 972, unless dip2px(500f) is smaller.
                // With a ratio of 0.75, the height becomes 1296 after truncation.
                attrs.width = min(width * 90 / 100, dip2px(500f))
                attrs.height = (attrs.width / ratio).toInt()
                attributes = attrs
            }

            dialog?.apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                // Back presses and outside touches also dismiss the fragment.
                setOnCancelListener {
                    this@SevenDayVIPDialog.dismiss()
                }
            }
        }
    }

    fun setListener(listener: (String) -> Boolean) {
        mListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The flag is written once show is requested, whatever the user does afterward.
        if (dialogIsAutomatic) {
            UserPref.putBoolean(giveVipExperienceReason, true)
        }
    }

    fun showDialog(manager: FragmentManager, tag: String?): SevenDayVIPDialog {
        // Skips showing once the manager is destroyed or its state is saved, since committing then
        // throws IllegalStateException. It returns this either way.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            show(manager, tag)
        }
        return this
    }

    /* 七天vip弹窗是否正在展示 */
    fun isDialogShowing(): Boolean {
        // Returns false while no dialog exists, either before creation or after destruction.
        return dialog?.isShowing == true
    }
}
