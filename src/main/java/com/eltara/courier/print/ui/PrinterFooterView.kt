/*
 * Footer for printer lists that switches between an unconnected button and a tip area, which shows
 * either a no-printer message or an open-Bluetooth prompt. Every constructor ends in init, which
 * inflates the layout and binds the views, so the other methods depend on it having run. useScene,
 * set through setUseScene, chooses the text size, the prompt prefix and which tip views take part.
 * Set the scene and the Bluetooth listener before calling the adapter*Show methods, because those
 * methods read both values at the moment they are called.
 */
package com.eltara.courier.print.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.print.R
import com.eltara.util.SpannableUtil

/**
 * 警告⚠️：此ListFooterView具有复用性
 * 每添加一个新功能，配置好即可
 **/
class PrinterFooterView : LinearLayout {

    /**用户使用场景 0-快递云打印 1-仅蓝牙打印**/
    private var useScene: Int = 1
    //未连接 按钮
    private lateinit var tvUnConnect: TextView
    //提示视图
    private lateinit var llTipView: LinearLayout
    //适配器为空等情况下的提示
    private lateinit var ivTip: ImageView
    private lateinit var tvOpenBTTip: TextView
    private lateinit var tvTip: TextView
    private lateinit var tvBottomTip: TextView

    /**
     * Read only when adapterBTCloseShow runs, so a listener set later reaches the tip text on the
     * next call.
     */
    var onOpenBluetoothClicked: View.OnClickListener? = null

    companion object {
        const val TIP_WITH_IMAGE = 0
        const val TIP_ONLY_TEXT = 1
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){ init() }

    private fun init() {
        orientation = VERTICAL
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.view_printer_footer, this, true)
        // The non-null assertions throw if the inflated layout lacks any of these ids.
        tvUnConnect = findViewById(R.id.bluetooth_tv_unConnect)!!
        llTipView = findViewById(R.id.printer_ll_footerView)!!
        ivTip = findViewById(R.id.bluetooth_iv_tip)!!
        tvOpenBTTip = findViewById(R.id.bluetooth_tv_open_tip)!!
        tvTip = findViewById(R.id.bluetooth_tv_tip)!!
        tvBottomTip = findViewById(R.id.bluetooth_tv_bottom_tip)!!
    }

    /**
     * Calling with no argument sets scene 0, not the field's initial value of 1.
     */
    fun setUseScene(@ApiPrinterFooterUseScene scene: Int = 0) {
        useScene = scene
    }

    //未连接按钮初始绑定、更新点击事件
    fun setUnConnectClicked(listener: View.OnClickListener? = null) {
        // Passing null, the default, clears the button's listener.
        tvUnConnect.setOnClickListener(listener)
    }

    fun setOpenBluetoothClicked(listener: View.OnClickListener? = null) {
        onOpenBluetoothClicked = listener
    }

    // 未发现可用
    fun adapterNoFoundShow() {
        //显示提示视图
        setTipViewVisibility(true)
        tvTip.text = "附近未发现可用打印机"
        // Scene 0 uses 14sp text and any other scene uses 16sp.
        tvTip.textSize = if (useScene == 0) 14f else 16f
        ivTip.setGone(useScene == 0)
        tvOpenBTTip.gone()
        tvBottomTip.gone()
        // Clears any open-Bluetooth listener left by adapterBTCloseShow, so the no-printer message
        // does not open Bluetooth when tapped.
        tvTip.setOnClickListener(null)
    }

    fun adapterBTCloseShow() {
        //显示提示视图
        setTipViewVisibility(true)
        // Both scenes show the blue 打开手机蓝牙>> text, and scene 0 puts 前往 in front of it.
        tvTip.text =
            if (useScene == 0) SpannableStringBuilder()
                .append("前往 ").append(
                    SpannableUtil.color(
                        color(R.color.blue_317ee7),
                        "打开手机蓝牙>>"
                    )
                )
            else SpannableStringBuilder()
                .append(
                    SpannableUtil.color(
                        color(R.color.blue_317ee7),
                        "打开手机蓝牙>>"
                    )
                )
        tvTip.textSize = if (useScene == 0) 14f else 16f

        ivTip.setGone(useScene == 0)
        tvOpenBTTip.setGone(useScene == 1)
        tvBottomTip.visible()
        // Attaches whatever listener is stored at this moment, which may be null.
        tvTip.setOnClickListener(onOpenBluetoothClicked)
    }




    /**
     * 提示视图 显示or隐藏
     */
    fun setTipViewVisibility(visible: Boolean = false) {
        // The flag goes straight to setGone.
        llTipView.setGone(visible)
    }
    /**
     * 未连接视图显示隐藏
     */
    fun setConnectViewVisibility(visible: Boolean = false) {
        tvUnConnect.setGone(visible)
    }

    /**
     * 自定义提示高度
     */
    fun setTipViewHeight(height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        // Reuses the tip area's existing params, which it gets from inflation into this layout,
        // and the default restores wrap-content.
        val lp = llTipView.layoutParams
        lp.height = height
        llTipView.layoutParams = lp
    }

}
