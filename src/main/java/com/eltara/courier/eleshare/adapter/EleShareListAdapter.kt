/*
 * Binds each shared-account row of a single-layout list from EleShareData: logo, name, phone,
 * 30-day usage and quota-log counts, available count and a relationship tag. The tag's stroke,
 * fill and text colour come from getRelationColor and getRelationBgColor keyed on the item's type,
 * with orange tones for "MARKET" and blue tones for anything else, null included. Four child views
 * register clicks, and the adapter's child-click listener decides what they do.
 */
package com.eltara.courier.eleshare.adapter

import android.widget.ImageView
import android.content.res.ColorStateList
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.eleshare.bean.EleShareData
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import java.text.MessageFormat

class EleShareListAdapter :
    BaseQuickAdapter<EleShareData, BaseViewHolder>(R.layout.item_ele_shared_list) {

    /**
     * Every field is read null-safely, so a null item still binds: the logo falls back to the
     * default drawable and the texts are set to null.
     */
    override fun convert(helper: BaseViewHolder, item: EleShareData?) {
        //头像，可能包含公司， 头像，手机号 账号名
        helper.getView<ImageView>(R.id.iv_share_logo).loadCircle(
            item?.logo ?: "",
            R.drawable.courier_default_logo,
            R.drawable.courier_default_logo
        )
        helper.setText(R.id.tv_shared_name, item?.name)
        helper.setText(R.id.tv_shared_phone, item?.mobile)
        helper.setText(R.id.tv_bill_statement_detail, MessageFormat.format("近30天使用{0}条", item?.used))
        // A null quota-log count shows as 0 instead of being left blank.
        helper.setText(R.id.tv_quota_change_detail, MessageFormat.format("近30天记录{0}条", item?.quotaLogCount30d?:0))
        helper.setText(R.id.tv_available_use_detail, item?.availableCountStr)
        helper.setText(R.id.tv_shared_relation, item?.relationShip)
        //关系角标的描边颜色
        val sharedRelationColor = getRelationColor(item?.type)
        val sharedRoundButton =
            helper.getView<QMUIRoundButton>(R.id.tv_shared_relation).background as QMUIRoundButtonDrawable
        // The stroke is 0.5dp converted to pixels, so it looks the same width on any screen
        // density.
        sharedRoundButton.setStrokeData(
            dip2px(0.5f),
            ColorStateList.valueOf(sharedRelationColor)
        )
        //关系角标的背景色
        val sharedBgRelationColor = getRelationBgColor(item?.type)
        sharedRoundButton.setBgData(
            ColorStateList.valueOf(
                sharedBgRelationColor
            )
        )
        // The text colour reuses the stroke colour, so a MARKET tag is orange throughout and any
        // other tag is blue.
        helper.setTextColor(R.id.tv_shared_relation, sharedRelationColor)

        //查看账单
        helper.addOnClickListener(R.id.tv_bill_statement_detail)
        //查看分享额度变化记录
        helper.addOnClickListener(R.id.tv_quota_change_detail)
        //可用次数的校正
        helper.addOnClickListener(R.id.tv_available_use_detail)
        //取消分享
        helper.addOnClickListener(R.id.iv_cancel_share)
    }

    //MARKET 类型为橙色，其他为蓝色
    fun getRelationColor(relation: String?): Int {
        // Any relation other than "MARKET", null included, falls to the blue branch.
        return if ("MARKET" == relation) {
            Color.parseColor("#FF9632")
        } else {
            color(R.color.blue)
        }
    }

    private fun getRelationBgColor(relation: String?): Int {
        return if ("MARKET" == relation) {
            Color.parseColor("#FFF4EA")
        } else {
            Color.parseColor("#E5F2FE")
        }
    }
}
