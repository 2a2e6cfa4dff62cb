/*
 * Shows a centred dialog with a title and a swipeable pager of tip images, with an optional
 * caption under the pager and dot indicators when there is more than one page. The chainable
 * setters store their options in fields, usually before the dialog is shown. onViewCreated then
 * copies those fields onto the inflated binding and hands the tip list to the pager adapter.
 * Setters that also touch the binding take effect at once only while the view exists. Window size,
 * background and cancel flags are applied in onActivityCreated, when the dialog window is
 * available.
 */
package com.eltara.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.eltara.courier.base.R
import com.eltara.courier.base.databinding.DialogImageTipBinding
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.visible

/**
 * @desc  带指示器的图片提示dialog
 */
class ImageTipDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every other access goes through a safe
     * call, so setters used outside that span only store their value.
     */
    private var _binding: DialogImageTipBinding? = null

    private var title: CharSequence? = null
    private var titleSize: Float = 17f
    private var titleLineSpacing: Float = dip2px(0f).toFloat()
    private var titleGravity: Int = Gravity.CENTER
    private var titleColor: Int = color(R.color.black_333333)
    private var dialogCancelable: Boolean = true
    private var dialogCanceledOnTouchOutside: Boolean = true
    private var vpHeight: Int = LayoutParams.WRAP_CONTENT

    /**
     * Filled by the setters before the view exists and read in onViewCreated, which decides the
     * caption, the dots and the adapter contents from it.
     */
    private val imageTipIds by lazy { arrayListOf<ImageTipData>() }
    private val dotList by lazy { arrayListOf<ImageView>() }
    private val vpAdapter by lazy { ImageTipAdapter() }

    /**
     * Throws if read outside the view lifecycle, so it is used only in onCreateView right after
     * assignment.
     */
    private val viewBind: DialogImageTipBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_center)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogImageTipBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.dialogTvTitle.setGone(!TextUtils.isEmpty(title))
        // Falls back to a fixed default string when no title was set.
        _binding?.dialogTvTitle?.text = title ?: "温馨提示"
        _binding?.dialogTvTitle?.textSize = titleSize
        _binding?.dialogTvTitle?.gravity = titleGravity
        _binding?.dialogTvTitle?.setLineSpacing(titleLineSpacing, 1F)
        _binding?.dialogTvTitle?.setTextColor(titleColor)

        _binding?.dialogIvClose?.setOnClickListener { dismiss() }

        // Reapplies a height stored by setVpHeight before the view existed, because that call
        // found no binding.
        updateVpHeight(vpHeight)
        _binding?.dialogVpTip?.adapter = vpAdapter
        // For example, 3 tips build 3 dots and show the caption of tip 0 until the page changes.
        if (imageTipIds.size > 1) {
            initIndicatorDots()
            _binding?.dialogTvImgTip?.layoutParams?.height = LayoutParams.WRAP_CONTENT
            _binding?.dialogTvImgTip?.text = imageTipIds[0].tip ?: ""
            _binding?.dialogVpTip?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    dotList.forEachIndexed { index, view ->
                        _binding?.dialogTvImgTip?.text = imageTipIds[position].tip ?: ""
                        view.isSelected = index == position
                    }
                }
            })
        } else if (imageTipIds.size == 1 && !TextUtils.isEmpty(imageTipIds[0].tip)) {
            _binding?.dialogTvImgTip?.layoutParams?.height = LayoutParams.WRAP_CONTENT
            _binding?.dialogTvImgTip?.text = imageTipIds[0].tip ?: ""
        } else {
            // With no tips, or a single tip without caption, a height of 0 collapses the caption
            // and the dot row is hidden.
            _binding?.dialogTvImgTip?.layoutParams?.height = 0
            _binding?.dialogLlImgDot?.gone()
        }

        // The adapter receives the list only here, after the branches above have used it.
        vpAdapter.replaceData(imageTipIds)
    }

    fun setImageTipIds(tips: ArrayList<ImageTipData>): ImageTipDialog {
        // Replaces rather than appends; the list must be set before the dialog is shown, since
        // later changes never reach the adapter.
        imageTipIds.clear()
        imageTipIds.addAll(tips)
        return this
    }

    fun setImageTipId(tip: ImageTipData): ImageTipDialog {
        imageTipIds.clear()
        imageTipIds.add(tip)
        return this
    }

    fun setVpHeight(height: Int = LayoutParams.WRAP_CONTENT): ImageTipDialog {
        // Stored for onViewCreated and also applied at once if the view is already inflated.
        vpHeight = height
        updateVpHeight(height)
        return this
    }

    private fun updateVpHeight(height: Int) {
        _binding?.dialogVpTip?.layoutParams?.height = height
    }

    /**
     * 设置标题
     */
    fun setTitleText(title: CharSequence? = null): ImageTipDialog {
        // Only stored; unlike the other title setters, this one does not update a view that
        // already exists.
        this.title = title
        return this
    }

    /**
     * 设置标题字号
     */
    fun setTextSize(titleSize: Float? = null): ImageTipDialog {
        // Null restores the default of 17, which TextView reads as sp.
        this.titleSize = titleSize ?: 17f
        _binding?.dialogTvTitle?.textSize = this.titleSize
        return this
    }

    /**
     * 设置标题颜色
     */
    fun setTextColor(titleColor: Int? = null): ImageTipDialog {
        this.titleColor = titleColor ?: color(R.color.black_333333)
        _binding?.dialogTvTitle?.setTextColor(this.titleColor)
        return this
    }

    /**
     * 设置间距
     */
    fun setLineSpacing(titleSpacing: Float? = null): ImageTipDialog {
        this.titleLineSpacing = titleSpacing ?: dip2px(0f).toFloat()
        _binding?.dialogTvTitle?.setLineSpacing(titleLineSpacing, 1F)
        return this
    }

    /**
     * 设置标题对齐方式
     */
    fun setGravity(titleGravity: Int? = null): ImageTipDialog {
        this.titleGravity = titleGravity ?: Gravity.CENTER
        _binding?.dialogTvTitle?.gravity = this.titleGravity
        return this
    }

    private fun initIndicatorDots() {
        // Cleared first so a repeated call does not leave stale or duplicate dots in the list or
        // the layout.
        dotList.clear()
        _binding?.dialogLlImgDot?.removeAllViews()
        imageTipIds.forEach { _ ->
            val dot = ImageView(context).apply {
                setBackgroundResource(R.drawable.selector_circle_cb_background1)
                // Each dot is 8dp square with an 8dp right margin; the background selector shows
                // the selected state set by the page callback.
                layoutParams = LinearLayout.LayoutParams(dip2px(8f), dip2px(8f))
                    .apply { setMargins(0, 0, dip2px(8f), 0) }
            }
            dotList.add(dot)
            _binding?.dialogLlImgDot?.addView(dot)
        }
        if (dotList.isNullOrEmpty()) _binding?.dialogLlImgDot?.gone()
        else _binding?.dialogLlImgDot?.visible()
    }

    fun setDialogCancelable(
        cancelable: Boolean = true,
        canceledOnTouchOutside: Boolean = true
    ): ImageTipDialog {
        this.dialogCancelable = cancelable
        this.dialogCanceledOnTouchOutside = canceledOnTouchOutside
        // The dialog is null until it is created, so the stored fields are applied again in
        // onActivityCreated.
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            // Full width, content height and a transparent background with no decor padding, so
            // only the layout's own drawing shows.
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // re-apply so the changed size takes effect
            attributes = attributes
        }
        dialog?.setCancelable(dialogCancelable)
        dialog?.setCanceledOnTouchOutside(dialogCanceledOnTouchOutside)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // Skips showing when the manager is destroyed or has saved its state, where a commit would
        // throw IllegalStateException; in that case the call does nothing, and only showNow is
        // guarded this way.
        if (!manager.isDestroyed && !manager.isStateSaved) super.showNow(
            manager,
            tag
        )
    }

    val isDialogShowing: Boolean
        get() {
            // False when the dialog has not been created.
            return dialog?.isShowing ?: false
        }

}
