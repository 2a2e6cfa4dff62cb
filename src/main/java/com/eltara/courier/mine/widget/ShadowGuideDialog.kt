/*
 * Shows a non-cancelable guide dialog, pinned to the top of the screen, with one guide image and
 * one operation button. Callers configure it through chained setters that only store values in
 * fields. onViewCreated then applies those fields to the views, so setters take effect only when
 * called before the view is created. The button's listener receives the dialog itself, which lets
 * the caller close it.
 */
package com.eltara.courier.mine.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogWalletGuideBinding

class ShadowGuideDialog : BaseVBDialogFragment<DialogWalletGuideBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWalletGuideBinding {
        return DialogWalletGuideBinding.inflate(inflater, container, false)
    }

    private var elementX: Float = 0f
    private var elementY: Float = 0f
    private var elementRes: Int = 0

    /**
     * Each verb is passed in turn to RelativeLayout.LayoutParams.addRule; when this is null, no
     * rules are added.
     */
    private var elementVerb: IntArray? = null
    private var elementMarginBottom: Int = 0
    private var elementMarginEnd: Int = 0
    private var elementMarginStart: Int = 0
    private var elementMarginTop: Int = 0
    private var elementPaddingBottom: Int = 0
    private var elementPaddingEnd: Int = 0
    private var elementPaddingStart: Int = 0
    private var elementPaddingTop: Int = 0

    private var ibOperationRes: Int = 0
    private var ibPaddingBottom: Int = 0
    private var ibOperationListener: ((dialog: ShadowGuideDialog) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rules and margins are applied only when the image sits in a RelativeLayout. Padding,
        // image and button are set in every case.
        if (viewBind.guideIvElement.layoutParams is RelativeLayout.LayoutParams) {
            val params = viewBind.guideIvElement.layoutParams as RelativeLayout.LayoutParams
            elementVerb?.forEach {
                params.addRule(it)
            }
            // setMargins takes left, top, right, bottom, so the start and end values fill the left
            // and right slots whatever the layout direction.
            params.setMargins(
                elementMarginStart,
                elementMarginTop,
                elementMarginEnd,
                elementMarginBottom
            )
            // Assigning the params back makes the view lay out again with the new rules and
            // margins.
            viewBind.guideIvElement.layoutParams = params
        }
        viewBind.guideIvElement.setPadding(
            elementPaddingStart,
            elementPaddingTop,
            elementPaddingEnd,
            elementPaddingBottom
        )
        viewBind.guideIvElement.setImageResource(elementRes)
        viewBind.guideIbOperation.setImageResource(ibOperationRes)
        // Only the bottom padding is given; the other three sides are set to zero, replacing any
        // padding from the layout.
        viewBind.guideIbOperation.setPadding(0, 0, 0, ibPaddingBottom)
        viewBind.guideIbOperation.setOnClickListener {
            // With no listener set, a click does nothing.
            ibOperationListener?.invoke(this)
        }
    }

    /**
     * 设置指引对象的参数
     *
     * @param x 指引对象的X坐标
     * @param y 指引对象的Y坐标
     * @param guideElementRes 指引对象 图片资源
     */
    @Deprecated("已废弃，由setGuideElementParams代替")
    fun setGuideElementParams(
        x: Float,
        y: Float,
        @DrawableRes guideElementRes: Int
    ): ShadowGuideDialog {
        // Both overloads write elementRes, so the one called last decides the image.
        this.elementX = x
        this.elementY = y
        this.elementRes = guideElementRes

        return this
    }

    /**
     * 设置指引对象的参数
     *
     * @param verb [RelativeLayout.LayoutParams#addRule]
     * @param marginTop 距离顶部的边距 px
     * @param marginBottom 距离底部的边距 px
     * @param marginStart 距离左边的边距 px
     * @param marginEnd 距离右边的边距 px
     * @param guideElementRes 指引对象 图片资源
     */
    fun setGuideElementParams(
        verb: IntArray,
        marginTop: Int = 0,
        marginBottom: Int = 0,
        marginStart: Int = 0,
        marginEnd: Int = 0,
        paddingTop: Int = 0,
        paddingBottom: Int = 0,
        paddingStart: Int = 0,
        paddingEnd: Int = 0,
        @DrawableRes guideElementRes: Int
    ): ShadowGuideDialog {
        // The array is stored as passed, so changing it before the view is created changes which
        // rules are added.
        this.elementVerb = verb
        this.elementMarginTop = marginTop
        this.elementMarginBottom = marginBottom
        this.elementMarginStart = marginStart
        this.elementMarginEnd = marginEnd
        this.elementPaddingTop = paddingTop
        this.elementPaddingBottom = paddingBottom
        this.elementPaddingStart = paddingStart
        this.elementPaddingEnd = paddingEnd
        this.elementRes = guideElementRes

        return this
    }

    /**
     * 设置为了指引用户进行操作的按钮
     *
     * @param operationRes 指引操作的按钮图片资源id
     * @param paddingBottom 距离底部的边距 px
     * @param listener 按钮点击事件
     */
    fun setGuideOperationParams(
        @DrawableRes operationRes: Int,
        @IntRange(from = 0) paddingBottom: Int,
        listener: ((dialog: ShadowGuideDialog) -> Unit)? = null
    ): ShadowGuideDialog {
        this.ibOperationRes = operationRes
        // This value becomes the button's bottom padding in onViewCreated, not a margin.
        this.ibPaddingBottom = paddingBottom
        this.ibOperationListener = listener

        return this
    }

    /**
     * Together with enableCancelOutside, this stops the back key and outside touches from
     * dismissing the dialog.
     */
    override fun cancelable(): Boolean = false
    override val gravity: Int get() {
        return Gravity.TOP
    }

    override fun enableCancelOutside(): Boolean = false
}
