/*
 * Shows an order's description block: cargo name, creation time, address, remark, source, pickup
 * code, image icons, a placement-setting button and a photo-record label. It passes edits and
 * clicks on to the host. The host fills the view through the set and deal methods and registers
 * callbacks through the setOn methods. Each callback is a nullable field, so an event that arrives
 * before registration is dropped. Text watchers forward every change to the two edit fields,
 * including text set from code. Clicks go through the companion functions, the same entry points
 * the invoke classes call.
 */
package com.eltara.courier.order.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ViewOrderDescInfoBinding
import com.eltara.courier.order.model.vo.OrderDescInfo
import com.eltara.courier.order_detail.util.LabelHelper
import com.eltara.util.SpanTextUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import java.text.MessageFormat

class OrderDescInfoView : ConstraintLayout {
    // Click handlers, also called through the AOP invoke classes
    companion object {
        /**
         * Each function looks up the matching callback on the given view and calls it if one is
         * set. The clicked View is accepted but not used.
         */
        @AopKeep
        fun onPlacementSetClick(view: OrderDescInfoView, clicked: View) {
            view.onPlacementSetListener?.invoke()
        }

        @AopKeep
        fun onImgViewClick(view: OrderDescInfoView, clicked: View) {
            view.onImgViewListener?.invoke()
        }

        @AopKeep
        fun onCopyOrderClick(view: OrderDescInfoView, clicked: View) {
            view.onCopyOrderClickedListener?.invoke()
        }

        @AopKeep
        fun onPhoneRecordClick(view: OrderDescInfoView, clicked: View) {
            view.onPhoneRecordClickedListener?.invoke()
        }
    }

    /**
     * Every constructor assigns this before anything reads it, because the binding inflates the
     * layout with this view as its parent.
     */
    private var viewBind: ViewOrderDescInfoBinding

    /**
     * All six callbacks stay null until their setter runs, and they are called with ?. so an unset
     * callback is a no-op.
     */
    private var onCargoNameTextChanged: ((String) -> Unit)? = null
    private var onPlacementSetListener: (() -> Unit)? = null
    private var onImgViewListener: (() -> Unit)? = null
    private var onRemarkTextChanged: ((String) -> Unit)? = null
    private var onCopyOrderClickedListener: (() -> Unit)? = null
    private var onPhoneRecordClickedListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        viewBind = ViewOrderDescInfoBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * This constructor also runs initView, so it is the path that wires the text watchers and
     * click listeners.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        viewBind = ViewOrderDescInfoBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    private fun initView() {
        initListener()
        setBackgroundColor(R.color.white.color())
    }

    private fun initListener() {
        viewBind.orderDescEtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The label is adjusted before the callback runs, so the layout follows every change,
            // whether typed or set by setCargoName.
            override fun afterTextChanged(s: Editable) {
                adjustCargoLabelPosition()
                onCargoNameTextChanged?.invoke(s.toString())
            }
        })
        viewBind.orderDescEtRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The raw text is forwarded untrimmed. getRemarkText trims it, so the callback and
                // the getter can disagree on leading or trailing spaces.
                onRemarkTextChanged?.invoke(s.toString())
            }
        })
        // Clicks route through the companion functions rather than calling the fields directly, so
        // the same code runs whether the click comes from here or from an invoke class.
        viewBind.orderDescBtSetPlacement.setOnClickListener {
            onPlacementSetClick(this, it)
        }
        viewBind.orderDescLlImage.setOnClickListener {
            onImgViewClick(this, it)
        }
        viewBind.orderDescTvCopy.setOnClickListener {
            onCopyOrderClick(this, it)
        }
        viewBind.orderDescTvPhotoRecord.setOnClickListener {
            onPhoneRecordClick(this, it)
        }
    }

    /**
     * Each setter below calls setText on an edit field, which fires that field's watcher. A
     * callback registered before this call therefore receives the cargo name and the remark.
     */
    fun setOrderDescInfo(orderDescInfo: OrderDescInfo) {
        // Cargo and address get the fallback "无", while the time and remark get an empty string.
        this.setCargoName(orderDescInfo.cargo.getStringValue("无"))
        this.setOrderCreateTime(orderDescInfo.created.getStringValue(""))
        this.setAddress(orderDescInfo.gotaddr.getStringValue("无"))
        this.setRemark(orderDescInfo.comment.getStringValue(""))
    }

    /**
     * Unlike the other overload, this one applies no fallback, and the strings are shown as given.
     */
    fun setOrderDescInfo(cargoName: String, time: String, address: String, remark: String) {
        this.setCargoName(cargoName)
        this.setOrderCreateTime(time)
        this.setAddress(address)
        this.setRemark(remark)
    }

    fun setCargoName(cargoName: String) {
        viewBind.orderDescEtName.setText(cargoName)
    }

    fun setOrderCreateTime(time: String) {
        viewBind.orderDescTvDate.text = SpanTextUtils.spanColorBuilder("下单时间：$time", time, R.color.black_333333.color())
    }

    fun setAddress(address: String) {
        viewBind.orderDescTvAddress.text = address
    }

    fun setRemark(remark: String) {
        viewBind.orderDescEtRemark.setText(remark)
        // This moves the cursor to the end of the new text. The index equals the text length, so
        // it is always in range, even for an empty remark.
        viewBind.orderDescEtRemark.setSelection(remark.length)
    }

    fun getCargoNameText(): String {
        // The value is trimmed, so input made only of whitespace returns an empty string.
        return viewBind.orderDescEtName.text.toString().trim()
    }

    fun getRemarkText(): String {
        return viewBind.orderDescEtRemark.text.toString().trim()
    }

    fun adjustCargoLabelPosition() {
        LabelHelper.adjustLabel(viewBind.orderDescEtName, viewBind.orderDescNameTvLiquid, viewBind.orderDescNameTvBattery)
    }

    fun dealOrderSourceShow(show: Boolean, source: String = "") {
        // The text is assigned even when the label is hidden. With the default source, the label
        // ends right after the prefix.
        viewBind.orderDescTvSource.visibility = if (show) VISIBLE else GONE
        viewBind.orderDescTvSource.text =
            SpanTextUtils.spanColorBuilder("订单来源：$source", source, R.color.black_333333.color())
    }

    fun dealCargoLabelShow(withLiquid: Boolean, withBattery: Boolean) {
        viewBind.orderDescNameTvLiquid.visibility = if (withLiquid) VISIBLE else GONE
        viewBind.orderDescNameTvBattery.visibility = if (withBattery) VISIBLE else GONE
    }

    fun dealPickupCodeShow(show: Boolean, pickupCode: String = "") {
        viewBind.orderDescTvPickupCode.visibility = if (show) VISIBLE else GONE
        // MessageFormat fills the placeholders in the order_desc_got_code string with pickupCode.
        // Single quotes in that resource follow MessageFormat quoting rules.
        viewBind.orderDescTvPickupCode.text = SpanTextUtils.spanColorBuilder(
            MessageFormat.format(context.getString(R.string.order_desc_got_code), pickupCode),
            pickupCode, R.color.grey_c3c3c3.color()
        )
    }

    fun dealCopyButtonShow(show: Boolean = true) {
        viewBind.orderDescTvCopy.visibility = if (show) VISIBLE else GONE
    }
    /**
     * This affects only the cargo name field. batchSetEditTextAble toggles both the cargo name and
     * remark fields together.
     */
    fun setCargoEditTextAble(able: Boolean) {
        viewBind.orderDescEtName.isEnabled = able
    }

    fun batchSetEditTextAble(able: Boolean) {
        viewBind.orderDescEtName.isEnabled = able
        viewBind.orderDescEtRemark.isEnabled = able
    }

    /**
     * Icons are added on every call and not removed here, so calling twice with 2 leaves four
     * icons. Each icon is inserted at childCount - 1, which keeps the row's last child last. For
     * example, with one existing child, the first icon goes to index 0 and the second to index 1.
     * With zero children the index is -1, and addView appends.
     */
    fun dealOrderImgShow(imgNum: Int) {
        if (imgNum > 0) {
            for (i in 0 until imgNum) {
                val imgView = ImageView(context)
                imgView.layoutParams =
                    LinearLayout.LayoutParams(20f.dip2px(), 16f.dip2px()).also {
                        // Each icon is 20 by 16 through dip2px, with a 0.5 top margin and an 8
                        // right margin.
                        it.setMargins(0, 0.5f.dip2px(), 8f.dip2px(), 0)
                    }
                imgView.setImageResource(R.drawable.ico_thing_pic)
                viewBind.orderDescLlImage.addView(imgView, viewBind.orderDescLlImage.childCount - 1)
            }
            viewBind.orderDescLlImage.visibility = VISIBLE
        } else {
            viewBind.orderDescLlImage.visibility = GONE
        }
    }

    /**
     * The button becomes visible in both states, and only its text, text color, stroke and fill
     * change. The cast throws ClassCastException if the layout gives the button a background of
     * another type.
     */
    fun showPlacementSettingButton(hasSet: Boolean) {
        viewBind.orderDescBtSetPlacement.visibility = VISIBLE
        val drawable = viewBind.orderDescBtSetPlacement.background as QMUIRoundButtonDrawable
        if (hasSet) {
            viewBind.orderDescBtSetPlacement.text = "已使用无接触寄件"
            viewBind.orderDescBtSetPlacement.setTextColor(Color.parseColor("#888888"))
            drawable.setStroke(1f.dip2px(), Color.parseColor("#BBBBBB"))
            // All four arguments are the same color, so the fill stays fixed whether the button is
            // pressed, focused or disabled.
            drawable.setBgData(createColorStateList(
                0xFFF1F1F1.toInt(),
                0xFFF1F1F1.toInt(),
                0xFFF1F1F1.toInt(),
                0xFFF1F1F1.toInt()
            ))
        } else {
            viewBind.orderDescBtSetPlacement.text = "设置无接触寄件 >"
            viewBind.orderDescBtSetPlacement.setTextColor(Color.parseColor("#317EE7"))
            drawable.setStroke(1f.dip2px(), Color.parseColor("#317EE7"))
            drawable.setBgData(createColorStateList(
                0xFFEAF2FE.toInt(),
                0xFFEAF2FE.toInt(),
                0xFFEAF2FE.toInt(),
                0xFFEAF2FE.toInt()
            ))
        }
    }
    /**
     * ColorStateList returns the color of the first state set that matches, so the order of the
     * rows decides the result. For example, a button that is pressed and enabled matches row one
     * and gets pressed. One that is enabled and focused but not pressed gets focused. One that is
     * only enabled gets normal. One that is disabled but focused gets focused. One that is
     * disabled with window focus gets unable. The empty last set catches everything else and gives
     * normal.
     */
    private fun createColorStateList(
        normal: Int,
        pressed: Int,
        focused: Int,
        unable: Int
    ): ColorStateList {
        val colors = intArrayOf(
            pressed,
            focused,
            normal,
            focused,
            unable,
            normal
        )

        val states: Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_window_focused),
            intArrayOf()
        )
        return ColorStateList(states, colors)
    }




    /**
     * The text callbacks accept null to clear them. The click setters take non-null lambdas and
     * replace any earlier one.
     */
    fun setOnCargoNameTextChanged(listener: ((String) -> Unit)?) {
        onCargoNameTextChanged = listener
    }

    fun setOnPlacementSetListener(listener: (() -> Unit)) {
        this.onPlacementSetListener = listener
    }

    fun setOnImgViewClickedListener(listener: (() -> Unit)) {
        this.onImgViewListener = listener
    }

    fun setOnRemarkTextChanged(listener: ((String) -> Unit)?) {
        onRemarkTextChanged = listener
    }

    fun setOnCopyOrderClickedListener(listener: (() -> Unit)) {
        this.onCopyOrderClickedListener = listener
    }

    fun setOnPhoneRecordClickedListener(listener: (() -> Unit)) {
        this.onPhoneRecordClickedListener = listener
    }

    fun showPhotoRecordText(hasRecord: Boolean) {
        // The label is shown in both cases, and only its wording depends on hasRecord.
        viewBind.orderDescTvPhotoRecord.text = if (hasRecord) "已拍照留底" else "去拍照留底"
        viewBind.orderDescTvPhotoRecord.visible()
    }
}
