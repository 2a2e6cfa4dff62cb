/*
 * A vertical LinearLayout that inflates a footer for a printer scan list and fills one tip panel
 * with either a "no printer found" message or a "Bluetooth is off" prompt. Both show methods read
 * useScene and onOpenBluetoothClicked at the moment they run. So setUseScene and the click
 * listener should be set before adapterNoFoundShow or adapterBTCloseShow is called, and changing
 * them later has no effect until a show method runs again. setTipViewVisibility and
 * setTipViewHeight adjust the panel on their own.
 */
package com.eltara.courier.print.ui.bluetooth.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.print.R
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ScanDeviceFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TIP_WITH_IMAGE = 0 //展示图片提醒
        const val TIP_ONLY_TEXT = 1  //只展示文案
    }

    /**
     * Kotlin runs init blocks and property initializers in the order they are written, so this
     * runs before useScene and onOpenBluetoothClicked get their values; init() therefore only
     * assigns the lateinit views.
     */
    init {
        this.init()
    }

    private lateinit var llTipView: LinearLayout //要展示的提示页面
    private lateinit var ivTip: ImageView //展示的图标
    private lateinit var tvTip: TextView //提示内容
    private lateinit var btTip: QMUIRoundButton //控制操作的按钮
    /**
     * setCompoundDrawables draws a drawable with its current bounds, so the bounds are set once
     * here to its minimum size; without them the icon would not show.
     */
    private val tvTipDrawable by lazy {
        drawable(R.drawable.icon_bluetooth)?.also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
    }
    /**
     * The field starts as TIP_ONLY_TEXT, but calling setUseScene() with no argument switches it to
     * TIP_WITH_IMAGE.
     */
    private var useScene = TIP_ONLY_TEXT
    var onOpenBluetoothClicked: View.OnClickListener? = null

    private fun init() {
        orientation = VERTICAL
        // Attaching to this view puts the inflated children under it, so the findViewById calls
        // below can reach them; each `!!` throws if an id is missing from the layout.
        LayoutInflater.from(context).inflate(R.layout.view_scan_device_footer, this, true)
        llTipView = findViewById(R.id.printer_ll_footerView)!!
        ivTip = findViewById(R.id.bluetooth_iv_tip)!!
        tvTip = findViewById(R.id.bluetooth_tv_tip)!!
        btTip = findViewById(R.id.bluetooth_bt_tip)!!
    }

    /**
     * 设置使用场景
     */
    fun setUseScene(scene: Int = TIP_WITH_IMAGE) {
        useScene = scene
    }

    /**
     * 设置点击事件
     */
    fun setOpenBluetoothClicked(listener: View.OnClickListener? = null) {
        onOpenBluetoothClicked = listener
    }

    /**
     * 展示无设备页面
     */
    fun adapterNoFoundShow() {
        setTipViewVisibility(true)
        tvTip.text = "附近未发现可用打印机"
        // Image mode uses 14sp and text-only mode uses 16sp, the same rule as adapterBTCloseShow.
        tvTip.textSize = if (useScene == TIP_WITH_IMAGE) 14f else 16f
        // The listener and icon that adapterBTCloseShow may have put on the same TextView are
        // cleared here, so switching states does not leave them behind.
        tvTip.setOnClickListener(null)
        ivTip.setGone(useScene == TIP_WITH_IMAGE)
        ivTip.setImageResource(R.drawable.bg_printer_empty)
        tvTip.setCompoundDrawables(null, null, null, null)
        btTip.gone()
        // Text-only mode centers the panel both ways, while image mode centers it only
        // horizontally.
        llTipView.gravity = if (useScene == TIP_ONLY_TEXT) Gravity.CENTER else Gravity.CENTER_HORIZONTAL
    }

    /**
     * 展示蓝牙未开启页面
     */
    fun adapterBTCloseShow() {
        setTipViewVisibility(true)
        tvTip.text = if (useScene == TIP_WITH_IMAGE) {
            "请先打开手机蓝牙"
        } else {
            // Plain prefix text followed by a part colored with blue_317ee7, shown as one
            // spannable.
            SpannableStringBuilder().append("搜索新的打印机请先")
                .append(SpannableUtil.color(color(R.color.blue_317ee7), "开启蓝牙>>"))
        }
        tvTip.textSize = if (useScene == TIP_WITH_IMAGE) 14f else 16f
        // In text-only mode the whole tip text is tappable and calls the same listener as the
        // button.
        tvTip.setOnClickListener(onOpenBluetoothClicked)
        if (useScene == TIP_ONLY_TEXT) {
            tvTip.setCompoundDrawables(tvTipDrawable, null, null, null)
        }
        ivTip.setGone(useScene == TIP_WITH_IMAGE)
        ivTip.setImageResource(R.drawable.bg_bluetooth_close)
        btTip.text = "开启蓝牙"
        btTip.setGone(useScene == TIP_WITH_IMAGE)
        btTip.setChangeAlphaWhenPress(true)
        btTip.setOnClickListener(onOpenBluetoothClicked)
        llTipView.gravity = if (useScene == TIP_ONLY_TEXT) Gravity.CENTER else Gravity.CENTER_HORIZONTAL
    }

    fun setTipViewVisibility(visible: Boolean = false) {
        llTipView.setGone(visible)
    }

    fun setTipViewHeight(height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        // Falls back to MATCH_PARENT-width params when none are attached yet; assigning the params
        // back makes the view lay itself out again.
        val origin = llTipView.layoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        origin.height = height
        llTipView.layoutParams = origin
    }
}
