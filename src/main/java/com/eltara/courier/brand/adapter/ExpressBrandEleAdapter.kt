/*
 * Binds each ExpressBrandEleData entry into one list row and lets DiffAdapter update the list,
 * matching rows by id and refreshing them when the entries are no longer equal. For each row,
 * convert sets the divider, the default flag and its tip popup, the bill text, a colored type
 * badge, and a status or remaining-count line. Taps on the content area go to the listener set
 * through setOnEleBillClicked; until one is set, those taps do nothing.
 */
package com.eltara.courier.brand.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.setVisible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.brand.bean.ExpressBrandEleData
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class ExpressBrandEleAdapter :
  DiffAdapter<ExpressBrandEleData>(R.layout.item_express_brand_ele) {

  private var onEleBillClicked: ((data: ExpressBrandEleData, position: Int) -> Unit)? = null

  override fun convert(holder: BaseViewHolder, item: ExpressBrandEleData) {
    // Subtracting headerLayoutCount gives the index among data rows, so only the first data row
    // hides its divider; for example, adapterPosition 2 with 2 headers gives 0.
    holder.setGone(
      R.id.item_ele_line,
      holder.adapterPosition - headerLayoutCount != 0
    )
    val vIvDefFlag = holder.getView<ImageView>(R.id.item_ele_iv_def_flag)
    // The flag is shown and clickable only when def is 1; tapping it opens the tip popup.
    vIvDefFlag.setVisible(item.def == 1)
    vIvDefFlag.isEnabled = item.def == 1
    vIvDefFlag.setOnClickListener {
      showPopup(it)
    }
    holder.setText(R.id.item_ele_tv_value, item.getEleBillContent())
    val vBtType = holder.getView<QMUIRoundButton>(R.id.item_ele_bt_type)
    // A null elecType gives an empty badge, and a null elecTypeColor falls back to #005EDC.
    vBtType.text = item.elecType ?: ""
    (vBtType.background as QMUIRoundButtonDrawable).setBgData(
        ColorStateList.valueOf(Color.parseColor(item.elecTypeColor ?: "#005EDC"))
    )

    holder.getView<LinearLayout>(R.id.item_ele_ll_content)
      .setOnClickListener {
        // The position is read when the tap happens, so it reflects any moves since the row was
        // bound.
        onEleBillClicked?.invoke(item, holder.adapterPosition - headerLayoutCount)
      }

    // The review-status text replaces the remaining count only for entries that are not shared and
    // are still applying or have failed; applying shows in orange and failure in red.
    if (item.shareFlag != 1 && (item.isApplying() || item.isApplyFail())) {
      holder.setText(R.id.item_ele_tv_remain, if (item.isApplying()) "账号申请审核中" else "审核未通过")
      holder.setTextColor(
          R.id.item_ele_tv_remain, if (item.isApplying()) color(R.color.orange_ff7f02) else
        color(R.color.red_ff3000)
      )
    } else {
      holder.setText(R.id.item_ele_tv_remain, item.getEleRemainText())
      holder.setTextColor(R.id.item_ele_tv_remain, color(R.color.orange_ff7f02))
    }
  }

  private fun showPopup(anchor: View) {
    PopupWindow(mContext).apply {
      width = ViewGroup.LayoutParams.WRAP_CONTENT
      height = ViewGroup.LayoutParams.WRAP_CONTENT
      isFocusable = true
      isTouchable = true
      isOutsideTouchable = true
      // The transparent background, together with outside touch, lets a tap outside the popup
      // close it.
      setBackgroundDrawable(ColorDrawable(0))
      val popupView = View.inflate(mContext, R.layout.popup_text_tip, null).apply {
        val popupContent = findViewById<LinearLayout>(R.id.popup_tip_ll_content)
        findViewById<TextView>(R.id.popup_tip_tv_title).apply {
          text = "默认使用该面单打印"
          textSize = 13f
          visibility = View.VISIBLE
          setPadding(dip2px(8f), dip2px(3f), dip2px(8f), dip2px(6f))
        }
        popupContent.background = drawable(R.drawable.kdui_popup_bg)
        popupContent.alpha = 0.8f
      }
      contentView = popupView
    }.showAsDropDown(anchor, dip2px(-8f), dip2px(-20f))
  }

  override fun areItemsTheSame(
    oldItem: ExpressBrandEleData,
    newItem: ExpressBrandEleData
  ) = oldItem.id == newItem.id

  override fun areContentsTheSame(
    oldItem: ExpressBrandEleData,
    newItem: ExpressBrandEleData
  ) = oldItem == newItem

  fun setOnEleBillClicked(listener: (data: ExpressBrandEleData, position: Int) -> Unit) {
    this.onEleBillClicked = listener
  }
}
