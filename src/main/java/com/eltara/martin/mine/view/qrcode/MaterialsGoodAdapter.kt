/*
 * Binds MaterialsGoodData items into cards that show a name, a Glide-loaded image and a receive
 * button. The receive button calls the listener set through setOnReceiveClickedListener. Before
 * binding, dealLastItemMargin works out the width left over after the cards, using the screen
 * width and the item count, and spreads it across each card's left and right margins.
 */
package com.eltara.martin.mine.view.qrcode

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dornemex.mylibrary.customwidget.popup.ScreenUtils
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class MaterialsGoodAdapter ()
    : BaseQuickAdapter<MaterialsGoodData, BaseViewHolder>(R.layout.item_materrials_good) {
    /**
     * Stays null until a listener is set, so receive taps before that do nothing.
     */
    private var mOnReceiveClickedListener: ((MaterialsGoodData) -> Unit)? =null

    override fun convert(holder: BaseViewHolder, item: MaterialsGoodData) {
        val llContent = holder.getView<View>(R.id.good_ll_content)
        dealLastItemMargin(holder,llContent)
        with(holder) {
            setText(R.id.good_tv_name, item.name)
            Glide.with(mContext).load(item.image).into(getView<ImageView>(R.id.good_iv_img))
        }

        holder.getView<QMUIRoundButton>(R.id.good_bt_receive).apply {
            setChangeAlphaWhenPress(true)
            setOnClickListener { mOnReceiveClickedListener?.invoke(item) }
        }
    }

    /**
     * 处理间距
     * 根据条目数量把剩余宽度分配为首、中、尾条目的左右外边距
     */
    private fun dealLastItemMargin(helper: BaseViewHolder, ll: View) {
        // Position among the data items, with header rows subtracted.
        val position = helper.adapterPosition - headerLayoutCount
        val originLayoutParams = ll.layoutParams

        // 获取dsp的宽度
        val screenDipWitdth91 = ScreenUtils.getScreenWidth(mContext) - dip2px(54F)
        //实际的宽度
        var realWidth = 0F
        // Example with 1 px per dip and a 360 px screen: the base width is 306. With 2 items,
        // realWidth is 306 - 168 = 138 and divider is 23, so the first item gets margins of 46 and
        // 23 and the last gets 23 and 46, 138 in all. Above 3 items, the leftover is sized as if
        // 3.3 cards filled the width.
        if(itemCount > 3)
            realWidth = screenDipWitdth91 - dip2px(84F) * 3.3F
        else
            realWidth = (screenDipWitdth91 - dip2px(84F) * itemCount) * 1F
        val divider =   (
                    when(itemCount) {
                        1->(realWidth / 4F)
                        2->(realWidth / 6F)
                        else -> {
                            realWidth / 8F
                        } }
                        )

            // With one item, position 0 matches the first branch before itemCount - 1 does, so
            // that item gets double margins on both sides.
            when(position){
                // 第一排
                0 ->{
                    if (originLayoutParams is ViewGroup.MarginLayoutParams) {
                        originLayoutParams.setMargins((divider * 2F).toInt(),0,(if (itemCount == 1) divider * 2F else divider).toInt(),0)
                    }
                }
                // 最后一排
                itemCount - 1 ->{
                    if (originLayoutParams is ViewGroup.MarginLayoutParams) {
                        originLayoutParams.setMargins(divider.toInt(),0,divider.toInt() * 2,0)
                    }
                }
                // 中间的位置
                else ->{
                    if (originLayoutParams is ViewGroup.MarginLayoutParams) {
                        originLayoutParams.setMargins(divider.toInt(),0,divider.toInt(),0)
                    }
                }
            }
    }

    fun setOnReceiveClickedListener(listener : (data : MaterialsGoodData)->Unit){
        mOnReceiveClickedListener = listener
    }
}
