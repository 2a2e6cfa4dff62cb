/*
 * Binds each Bluetooth printer to a list row, showing its icon, its name or alias, a recently-used
 * tag and the connect button state. Both tags are worked out at bind time by comparing the row's
 * address with BlueToothPrinter.loadLatest() and the printer BTPrinterManager reports as
 * connected, so a row only changes after it is rebound. The hosting screen sets the two click
 * callbacks.
 */
package com.eltara.courier.mine.view.printer.bt_printer

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.visible
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.data.BlueToothPrinter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class BTPrinterListAdapter : BaseQuickAdapter<BlueToothPrinter, BaseViewHolder>(R.layout.item_bt_printer_manager) {

    //点击列表操作键或连接按钮
    private var onOperationClicked: ((BlueToothPrinter, Int) -> Unit)? = null
    /**
     * Both callbacks stay null until their setters are called, and clicks are silently ignored
     * until then.
     */
    private var onConnectClicked: ((BlueToothPrinter, Int) -> Unit)? = null
    //连接标记
    private val connectSign : Drawable? by lazy { drawable(R.drawable.shape_circle_green_10dp)?.apply {
        // setCompoundDrawables draws using the drawable's own bounds, so a 7dp square is set once
        // here, and lazy shares one instance across all rows.
        setBounds(0, 0, dip2px(7f), dip2px(7f))
    } }

    fun setOnOperationClicked(listener: (BlueToothPrinter, Int) -> Unit) {
        onOperationClicked = listener
    }

    fun setOnConnectClicked(listener: (BlueToothPrinter, Int) -> Unit) {
        onConnectClicked = listener
    }

    override fun convert(holder: BaseViewHolder, data: BlueToothPrinter) {
//프린터 아이콘
        val icon = holder.getView<ImageView>(R.id.item_printer_iv_icon)
        icon.load(data.icon, R.drawable.qirui_white, R.drawable.qirui_white)
        val showName = holder.getView<TextView>(R.id.item_printer_tv_show_name)
        showName.paint.isFakeBoldText = true
        val alias = holder.getView<TextView>(R.id.item_printer_tv_real_name)
//별칭이 없으면 이름만 표시하고, 있으면 별칭과 실제 이름을 함께 표시합니다
        if (TextUtils.isEmpty(data.nickName)) {
            alias.gone()
            showName.text = data.name
            // With no alias the real name gets two lines; with an alias the alias and the name get
            // one line each.
            showName.maxLines = 2
        } else {
            alias.visible()
            showName.text = data.nickName
            alias.text = data.name
            showName.maxLines = 1
        }


        // This is read again on every bind of every row.
        val latest = BlueToothPrinter.loadLatest()
//최신 프린터 태그 표시
        holder.setGone(R.id.item_printer_recently_sign, latest?.address == data.address)

//현재 연결 상태
        val connectBtn = holder.getView<QMUIRoundButton>(R.id.item_printer_bt_connect)
        connectBtn.setChangeAlphaWhenPress(true)
        val connectedPrinter = BTPrinterManager.getInstance().connectedPrinter
        if (connectedPrinter?.address == data.address) {
            if (connectSign != null) {
                connectBtn.setCompoundDrawables(connectSign, null, null, null)
                connectBtn.setPadding(dip2px(4f), 0, dip2px(2f), 0)
            }
            connectBtn.text = "已连接"
        } else {
            // Rows are recycled, so the green dot and its padding must be cleared here, or a
            // reused view would keep them.
            connectBtn.setCompoundDrawables(null, null, null, null)
            connectBtn.setPadding(0, 0, 0, 0)
            connectBtn.text = "连 接"
        }

        holder.getView<TextView>(R.id.item_printer_tv_operation).setOnClickListener {
            // The position is read at click time and has headerLayoutCount subtracted, so with one
            // header view the row at adapter position 3 reports index 2 in the data list.
            onOperationClicked?.invoke(data, (holder.adapterPosition - headerLayoutCount))
        }

        connectBtn.setOnClickListener {
            onConnectClicked?.invoke(data, (holder.adapterPosition - headerLayoutCount))
        }
    }

}
