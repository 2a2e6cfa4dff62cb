/*
 * Binds each courier-brand row: the logo and short name are looked up in the local database by the
 * item's kuaidiCom code, followed by a price-table summary, an electronic-waybill switch, a share
 * panel and a nested list of the item's elecAccounts. convert runs three helpers per bind: the
 * nested waybill list, then the brand fields and click handlers, then the edit-mode layout. Taps
 * are not handled here; they are forwarded to optional callbacks set through the set… methods, so
 * a tap with no callback set does nothing. Two pieces of state outlive a single bind: isEditMode,
 * whose setter redraws every row, and a per-position record of which waybill lists were expanded.
 */
package com.eltara.courier.brand.adapter

import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.brand.BrandShareCodeActivity
import com.eltara.courier.brand.BrandShareManageActivity
import com.eltara.courier.brand.bean.ExpressBrandData
import com.eltara.courier.brand.bean.ExpressBrandEleData
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch
import com.eltara.courier.mine.view.ele.widget.MyLinearLayout

class ExpressBrandAdapter : DiffAdapter<ExpressBrandData>(R.layout.item_express_brand) {


    var isEditMode = false
        set(value) {
            field = value
            // Every row depends on this flag through adapterEditMode, so the whole list is rebound
            // rather than a single item.
            notifyDataSetChanged()
        }

    private var onPriceClickedListener: ((item: ExpressBrandData) -> Unit)? = null

    private var onDeleteClickedListener: ((item: ExpressBrandData, position: Int) -> Unit)? = null

    private var onSwitchClickedListener: ((isOpened: Boolean, item: ExpressBrandData, position: Int) -> Unit)? =
        null

    private var onEleBillClickedListener: ((item: ExpressBrandData, itemPos: Int, eleData: ExpressBrandEleData, eleDataPos: Int) -> Unit)? =
        null

    private var onEleBillSetClicked: ((item: ExpressBrandData, itemPos: Int) -> Unit)? = null

    private var onSortTouchedListener: ((holder: BaseViewHolder) -> Unit)? = null

    /**
     * Maps an item position (adapter position minus headers) to true once its waybill list was
     * expanded. Keys are positions, not kuaidiCom codes, and entries are never cleared here.
     */
    private val eleShowAllArray by lazy { SparseBooleanArray() }


    override fun convert(holder: BaseViewHolder, item: ExpressBrandData) {
        // Header views take the first adapter positions, so subtracting headerLayoutCount gives
        // the index of the item in the data list. This value is captured by the nested-list click
        // handlers at bind time.
        val itemPosition = holder.adapterPosition - headerLayoutCount
        adapterEleList(holder, item, itemPosition)
        adapterExpressBrand(holder, item, itemPosition)
        adapterEditMode(holder)
    }

    private fun adapterEditMode(holder: BaseViewHolder) {
        holder.getView<MyLinearLayout>(R.id.item_brand_ll_parent).apply {
            setIfLeftOffset(isEditMode)
            // Edit mode pins the row to 53 + 0.5 + 48 dp converted to pixels. Otherwise the row
            // wraps its content.
            layoutParams.height = if (isEditMode) {
                dip2px(53f) + dip2px(0.5f) + dip2px(48f)
            } else {
                FrameLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun adapterExpressBrand(
        holder: BaseViewHolder,
        item: ExpressBrandData,
        position: Int
    ) {
        // A company with no stored logo URL gets an empty string, so loadCircle still runs with
        // the ico_m drawables.
        val logoUrl = DBHelper.getCompanyLogoUrlByNumber(mContext, item.kuaidiCom) ?: ""
        val companyName = DBHelper.getShortNameByComcode(mContext, item.kuaidiCom)
        val tvPrice = holder.getView<TextView>(R.id.item_brand_tv_price)
        val tvSwitch = holder.getView<ExpressBrandListSwitch>(R.id.item_express_brand_switch)
        val ivLogo = holder.getView<ImageView>(R.id.item_brand_iv_logo)
        ivLogo.loadCircle(logoUrl, R.drawable.ico_m, R.drawable.ico_m)
        val ivLogoBackup = holder.getView<ImageView>(R.id.item_brand_iv_logo_backup)
        ivLogoBackup.loadCircle(logoUrl, R.drawable.ico_m, R.drawable.ico_m)
        holder.setText(R.id.item_brand_tv_name, companyName)
        holder.setText(R.id.item_brand_tv_name_backup, companyName)
        // A priceTotal of 0 shows the blue "no price table set" prompt. Any other value, such as
        // 3, shows the grey "3 price tables enabled" text.
        if (item.priceTotal == 0) {
            tvPrice.text = "未设置价格表 >"
            tvPrice.setTextColor(color(R.color.blue_4087e5))
        } else {
            tvPrice.text = "已启用${item.priceTotal}个价格表 >"
            tvPrice.setTextColor(color(R.color.grey_888888))
        }
        holder.setGone(R.id.item_brand_100_flag, item.isHundredEleBill())
        tvSwitch.setStatus(item.isEleBillOpen())
        dealShareContentShow(holder, item)
        holder.getView<LinearLayout>(R.id.item_brand_ll_order)
            .setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    onSortTouchedListener?.invoke(holder)
                }
                return@setOnTouchListener false
            }
        tvPrice.setOnClickListener {
            onPriceClickedListener?.invoke(item)
        }
        holder.getView<LinearLayout>(R.id.item_brand_ll_delete).setOnClickListener {
            // The position is read from the holder at click time.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onDeleteClickedListener?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }
        tvSwitch.setOnClickListener {
            // The callback receives the opposite of the current state, i.e. the state being
            // requested. The switch itself is not toggled here; it changes only when the item is
            // rebound with new data.
            onSwitchClickedListener?.invoke(!item.isEleBillOpen(), item, holder.adapterPosition - headerLayoutCount)
        }
    }

    private fun dealShareContentShow(holder: BaseViewHolder, item: ExpressBrandData) {
        val llShare = holder.getView<FrameLayout>(R.id.item_brand_fl_share)
        //是否有电子面单能共享
        val eleCanShare = checkEleCanShare(item)
        holder.setText(R.id.item_tv_share_num, "${item.shareCount}人")
        holder.getView<LinearLayout>(R.id.item_brand_ll_toShare)
            .setOnClickListener {
                // The share-code screen gets the company code ("" when null) and two flags:
                // whether the price table can be shared and whether any waybill can.
                mContext.startActivity(
                    BrandShareCodeActivity.newIntent(
                        mContext,
                        item.kuaidiCom ?: "",
                        (item.priceCanShare == 1),
                        eleCanShare
                    )
                )
            }

        holder.getView<LinearLayout>(R.id.item_brand_ll_shareResult)
            .setOnClickListener {
                mContext.startActivity(
                    BrandShareManageActivity.newIntent(
                        mContext,
                        com.eltara.courier.db.sqlite.DBHelper.getShortNameByComcode(
                            mContext,
                            item.kuaidiCom
                        ),
                        item.kuaidiCom ?: ""
                    )
                )
            }
        //电子面单和价格表都不能共享
        if (!eleCanShare && item.priceCanShare != 1) {
            // The share panel is hidden only when neither a waybill nor the price table
            // (priceCanShare == 1) can be shared. Otherwise it stays visible.
            llShare.gone()
        } else llShare.visible()
    }

    private fun adapterEleList(
        holder: BaseViewHolder,
        item: ExpressBrandData,
        position: Int
    ) {
        val rvEle = holder.getView<RecyclerView>(R.id.item_brand_rv_ele)
        val rlEleUnShow = holder.getView<RelativeLayout>(R.id.item_brand_rl_ele_last)
        val llEleNull = holder.getView<LinearLayout>(R.id.item_brand_ll_ele_null)
        // A new nested adapter is created on each bind. Its content therefore comes only from the
        // branch chosen below.
        val eleAdapter = ExpressBrandEleAdapter()
        rvEle.adapter = eleAdapter
        rvEle.layoutManager = object : LinearLayoutManager(mContext, VERTICAL, false) {
            // Vertical scrolling is turned off so the nested list does not scroll inside the outer
            // one.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        when {
            //电子面单大于两个 且未展开全部
            !eleShowAllArray.get(position) && (item.elecAccounts ?: emptyList()).size > 2 -> {
                holder.setText(
                    R.id.item_brand_tv_ele_last,
                    "余下${(item.elecAccounts ?: emptyList()).size - 2}个电子面单"
                )
                rlEleUnShow.setGone(true)
                rvEle.setGone(true)
                llEleNull.setGone(false)
                eleAdapter.replaceData((item.elecAccounts ?: emptyList()).subList(0, 2))
                rlEleUnShow.setOnClickListener {
                    // Recording the expansion makes later binds of this position skip the first
                    // branch and take the else branch, which lists all accounts.
                    eleShowAllArray.put(position, true)
                    rlEleUnShow.gone()
                    eleAdapter.replaceData(item.elecAccounts ?: emptyList())
                }
            }
            //没有电子面单
            (item.elecAccounts ?: emptyList()).isEmpty() -> {
                rlEleUnShow.setGone(false)
                rvEle.setGone(false)
                llEleNull.setGone(true)
                llEleNull.setOnClickListener {
                    onEleBillSetClicked?.invoke(item, position)
                }
            }
            else -> {
                rlEleUnShow.setGone(false)
                rvEle.setGone(true)
                llEleNull.setGone(false)
                // Reached with 1 or 2 accounts, or with more than 2 once this position has been
                // expanded.
                eleAdapter.replaceData(item.elecAccounts ?: emptyList())
            }
        }
        // The nested adapter reports the tapped account and its index in the nested list. These
        // are forwarded together with the outer item and its bind-time position.
        eleAdapter.setOnEleBillClicked { subItem, posi ->
            onEleBillClickedListener?.invoke(item, position, subItem, posi)
        }
    }

    override fun areItemsTheSame(
        oldItem: ExpressBrandData,
        newItem: ExpressBrandData
    ): Boolean {
        // Rows are matched by company code alone, so one company's data changing in place becomes
        // a content change rather than a remove-and-insert.
        return oldItem.kuaidiCom == newItem.kuaidiCom
    }

    override fun areContentsTheSame(
        oldItem: ExpressBrandData,
        newItem: ExpressBrandData
    ): Boolean {
        // This uses equals on ExpressBrandData; any difference it detects rebinds the row through
        // convert.
        return oldItem == newItem
    }

    private fun checkEleCanShare(item: ExpressBrandData): Boolean {
        return (item.elecAccounts ?: emptyList()).any { it.elecCanShare == 1 }
    }

    fun setOnSwitchClickedListener(listener: (isOpened: Boolean, item: ExpressBrandData, position: Int) -> Unit) {
        onSwitchClickedListener = listener
    }

    fun setOnPriceClickedListener(listener: (item: ExpressBrandData) -> Unit) {
        onPriceClickedListener = listener
    }

    fun setOnSortTouchedListener(listener: (holder: BaseViewHolder) -> Unit) {
        onSortTouchedListener = listener
    }

    fun setOnDeleteClickedListener(listener: (item: ExpressBrandData, position: Int) -> Unit) {
        onDeleteClickedListener = listener
    }

    fun setOnEleBillSetClicked(listener: (item: ExpressBrandData, itemPos: Int) -> Unit) {
        onEleBillSetClicked = listener
    }

    fun setOnEleBillClickedListener(listener: (item: ExpressBrandData, itemPos: Int, eleData: ExpressBrandEleData, eleDataPos: Int) -> Unit) {
        onEleBillClickedListener = listener
    }

}
