/*
 * Binds consumable items in a row, each showing a name, a Glide-loaded image and a receive button.
 * The receive button calls the listener stored by setOnReceiveClickedListener; until a listener is
 * set, taps do nothing. On every bind, margins are recomputed from the screen width and item
 * count, so a few items spread across the row and more than three overflow it.
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.util.ScreenUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * desc: 耗材领取
 */
class MaterialsGoodAdapter: BaseQuickAdapter<MaterialsGoodData, BaseViewHolder>(R.layout.item_materrials_good) {

    private var mOnReceiveClickedListener: ((item: MaterialsGoodData) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: MaterialsGoodData) {
        val contentView = holder.getView<View>(R.id.good_ll_content)

        // 处理item的margin
       dealLastItemMargin(holder, contentView)

        // 耗材名字
        holder.setText(R.id.good_tv_name, item.name)

        val goodIv = holder.getView<ImageView>(R.id.good_iv_img)
        Glide.with(mContext).load(item.image).into(goodIv)

        holder.getView<QMUIRoundButton>(R.id.good_bt_receive).run {
            setChangeAlphaWhenPress(true)
            setOnClickListener {
                // The lambda captures this bind's item, and each rebind replaces it, so a recycled
                // view reports the item it currently shows.
                mOnReceiveClickedListener?.invoke(item)
            }
        }
    }

    /**
     * 处理item的margin
     */
    private fun dealLastItemMargin(holder: BaseViewHolder, contentView: View) {
        // Subtracting the header count makes 0 the first data item.
        val position = holder.adapterPosition - headerLayoutCount
        val lps = contentView.layoutParams
        val size = this.itemCount

        val screenWidth = ScreenUtils.getScreenWidth(mContext) - 54f.dip2px()
        // 54的margin 和， 3个item的width 84
        val boundary = if (size > 3) (screenWidth - 84f.dip2px() * 3.3f) else (screenWidth - 84f.dip2px() * size).toFloat()

        // base is the number of margin units in the row: 2+2 for one item, 2+1+1+2 for two,
        // 3+2+2+3 for three. So the margins add up to boundary; in the two-item example, 138 / 6 =
        // 23dp.
        val base = when (size) {
            1 -> 4
            2 -> 6
            else -> 8
        }

        val itemMargin = boundary / base

        when(position) {
            0 -> {
                // 第一个
                (lps as? ViewGroup.MarginLayoutParams)?.let {
                    // A single item matches this branch before the size − 1 branch, so it gets
                    // equal 2-unit margins on both sides.
                    it.setMargins((2 * itemMargin).toInt(), 0, (if (size == 1) 2 * itemMargin else itemMargin).toInt(), 0)
                }
            }

            size - 1 -> {
                // 最后一个
                (lps as? ViewGroup.MarginLayoutParams)?.let {
                    val margin = itemMargin.toInt()
                    // The doubled right margin mirrors the first item's doubled left margin.
                    it.setMargins(margin, 0, margin * 2, 0)
                }
            }

            else -> {
                // 中间
                (lps as? ViewGroup.MarginLayoutParams)?.let {
                    val margin = itemMargin.toInt()
                    // Middle items get one unit on each side, so adjacent items are two units
                    // apart.
                    it.setMargins(margin, 0, margin, 0)
                }
            }
        }
    }

    fun setOnReceiveClickedListener(listener: (item: MaterialsGoodData) -> Unit) {
        mOnReceiveClickedListener = listener
    }
}
