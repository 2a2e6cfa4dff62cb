/*
 * Binds each courier brand row of a diffed list. Logo URL and short name come from DBHelper by the
 * row's kuaidiCom code, and the row also shows a price-table summary and a switch state. Taps on
 * price, more, delete and the switch, and touch-down on the sort handle, go to callbacks stored by
 * the setter methods. Setting isEditMode rebinds every row, which shifts the row and fixes its
 * height. Positions handed out subtract the header count so they index the data list, not the
 * adapter.
 */
package com.eltara.courier.brand.adapter

import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.brand.bean.ExpressBrandData
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch
import com.eltara.courier.mine.view.ele.widget.MyLinearLayout

class ExpressBrandAdapterNew :
    DiffAdapter<ExpressBrandData>(R.layout.item_express_brand_new) {

    /**
     * All callbacks start null and are invoked with a safe call, so an event whose callback was
     * never set is dropped.
     */
    private var onBrandSettingClicked: ((ExpressBrandData) -> Unit)? = null
    private var onSwitchClickedListener: ((Boolean, ExpressBrandData, Int) -> Unit)? = null
    private var onPriceClickedListener: ((ExpressBrandData) -> Unit)? = null
    private var onSortTouchedListener: ((BaseViewHolder) -> Unit)? = null
    private var onDeleteClickedListener: ((ExpressBrandData, Int) -> Unit)? = null

    //是否为编辑状态
    var isEditMode: Boolean = false
        set(value) {
            field = value
            // Rebinds every row so convert reapplies edit mode; assigning the same value still
            // triggers a full rebind.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: ExpressBrandData) {
        // Data index, e.g. adapterPosition 3 with one header gives 2.
        adapterExpressBrand(holder, item, holder.adapterPosition - getHeaderLayoutCount())
        adapterEditMode(holder)
    }

    private fun adapterEditMode(holder: BaseViewHolder) {
        val itemView = holder.getView<MyLinearLayout>(R.id.item_brand_ll_parent)
        itemView.setIfLeftOffset(isEditMode)
        // Edit mode pins the height to the sum of three dip2px values (53, 0.5 and 48 dp); leaving
        // edit mode restores WRAP_CONTENT.
        itemView.layoutParams.height =
            if (!isEditMode) ViewGroup.LayoutParams.WRAP_CONTENT else (dip2px(53f) + dip2px(0.5f) + dip2px(
                48f
            ))
    }

    private fun adapterExpressBrand(holder: BaseViewHolder, item: ExpressBrandData, position: Int) {
        // A missing logo URL becomes an empty string, so loadCircle is given "" rather than null.
        val data = DBHelper.getCompanyLogoUrlByNumber(mContext, item.kuaidiCom) ?: ""
        val name = DBHelper.getShortNameByComcode(mContext, item.kuaidiCom)
        val tvName = holder.getView<TextView>(R.id.item_brand_tv_name)
        val tvPrice = holder.getView<TextView>(R.id.item_brand_tv_price)
        val brandSwitch = holder.getView<ExpressBrandListSwitch>(R.id.item_express_brand_switch)
        holder.getView<ImageView>(R.id.item_brand_iv_logo)
            .loadCircle(data, R.drawable.ico_m, R.drawable.ico_m)
        holder.getView<ImageView>(R.id.item_brand_iv_logo_backup)
            .loadCircle(data, R.drawable.ico_m, R.drawable.ico_m)
        holder.getView<ImageView>(R.id.item_brand_iv_bg)
            .load(item.bgUrl, R.drawable.bg_kuaidi100, R.drawable.bg_kuaidi100)
        holder.setText(R.id.item_brand_tv_name_backup, name)
        tvName.text = name
        tvName.paint.isFakeBoldText = true
        // Codes containing "yunda" get dark name text; all others, including a null code, get
        // white.
        if (item.kuaidiCom?.contains("yunda") == true) {
            tvName.setTextColor(color(R.color.black_001A32))
        } else {
            tvName.setTextColor(Color.WHITE)
        }
        // Null or 0 shows the blue not-set prompt; e.g. priceTotal 3 gives "已设置3个价格表" in grey.
        if (item.priceTotal == null || item.priceTotal == 0) {
            tvPrice.text = "未设置接单价格"
            tvPrice.setTextColor(color(R.color.blue_0082FA))
        } else {
            tvPrice.text = "已设置" + item.priceTotal + "个价格表"
            tvPrice.setTextColor(color(R.color.grey_7f8c98))
        }
        brandSwitch.setStatus(item.isEleBillOpen())
        //给拖动列添加拖动事件
        holder.getView<LinearLayout>(R.id.item_brand_ll_order).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Fires only on ACTION_DOWN; returning false leaves the touch unconsumed, so the
                // view still receives the rest of the gesture.
                onSortTouchedListener?.invoke(holder)
            }
            false
        }
        tvPrice.setOnClickListener {
            onPriceClickedListener?.invoke(item)
        }
        //设置单击事件
        holder.getView<LinearLayout>(R.id.item_brand_ll_more).setOnClickListener {
            onBrandSettingClicked?.invoke(item)
        }
        holder.getView<LinearLayout>(R.id.item_brand_ll_delete).setOnClickListener {
            // Position is read at click time, not bind time, so it follows moves made since the
            // row was bound.
            onDeleteClickedListener?.invoke(item, holder.adapterPosition - getHeaderLayoutCount())
        }
        brandSwitch.setOnClickListener {
            // Passes the requested state, the opposite of the current one; the item itself is not
            // changed here.
            onSwitchClickedListener?.invoke(!item.isEleBillOpen(), item, holder.adapterPosition - getHeaderLayoutCount())
        }
    }

    override fun areItemsTheSame(oldItem: ExpressBrandData, newItem: ExpressBrandData): Boolean {
        // Rows with the same kuaidiCom count as the same item, so an edited brand updates in
        // place.
        return oldItem.kuaidiCom == newItem.kuaidiCom
    }

    override fun areContentsTheSame(oldItem: ExpressBrandData, newItem: ExpressBrandData): Boolean {
        // Relies on ExpressBrandData equality to decide whether the row must be rebound.
        return oldItem == newItem
    }

    fun setOnSwitchClickedListener(block: (Boolean, ExpressBrandData, Int) -> Unit) {
        // Each setter replaces any earlier callback; only one listener per event is kept.
        onSwitchClickedListener = block

    }

    fun setOnPriceClickedListener(block: (ExpressBrandData) -> Unit) {
        onPriceClickedListener = block
    }

    fun setOnSortTouchedListener(block: (BaseViewHolder) -> Unit) {
        onSortTouchedListener = block
    }

    fun setOnDeleteClickedListener(block: (ExpressBrandData, Int) -> Unit) {
        onDeleteClickedListener = block
    }

    fun setOnBrandSettingClicked(block: (ExpressBrandData) -> Unit) {
        onBrandSettingClicked = block
    }
}
