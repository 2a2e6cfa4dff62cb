/*
 * Binds PromotionTipData items to one of two layouts chosen by their type: a notification tip and
 * a privilege tip. convert hands each item to a binder for its type, which fills the text and
 * wires the close and open views to two shared callbacks. The privilege binder reads LoginData on
 * every bind and uses getAbilityTip and getAbilityBtTip to pick its texts by VIP type. Clicks read
 * the callback fields when they happen, so listeners may be set before or after binding, and an
 * unset listener makes a click do nothing.
 */
package com.eltara.courier.mainlist.widget

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class PromotionVpAdapter : BaseMultiItemQuickAdapter<PromotionTipData, BaseViewHolder>(ArrayList()) {

    private var onCloseClickedListener:((data: PromotionTipData)->Unit)? = null
    private var onOpenClickedListener:((data: PromotionTipData)->Unit)? = null
    /**
     * Registers one layout per type constant, so convert's branches must stay in step with these
     * two registrations.
     */
    init {
        addItemType(PromotionTipData.ITEM_NOTIFY_TIP, R.layout.view_open_notification_tip)
        addItemType(PromotionTipData.ITEM_PRIVILEGE_TIP, R.layout.view_open_privilege_tip)
    }

    override fun convert(helper: BaseViewHolder, item: PromotionTipData?) {
        // A null item is skipped, and the view keeps whatever it showed before.
        item ?: return
        // A type other than the two constants matches no branch, so nothing is bound.
        when (item.type) {
            PromotionTipData.ITEM_NOTIFY_TIP -> {
                adapterNotifyTipView(helper, item)
            }
            PromotionTipData.ITEM_PRIVILEGE_TIP -> {
                adapterPrivilegeView(helper, item)
            }
        }
    }

    /**
     * 会员权益Item
     */
    private fun adapterPrivilegeView(helper: BaseViewHolder, item: PromotionTipData) {
        // The tip text comes from getAbilityTip only when hasNewVipEnable is true; otherwise a
        // fixed text is shown.
        if (LoginData.hasNewVipEnable()) {
            helper.setText(R.id.privilege_tv_tip, getAbilityTip())
        }
        else {
            helper.setText(R.id.privilege_tv_tip, "查询订单由1个月扩充至12个月")
        }
        // The bound item is captured here and passed to the listener, which is looked up at click
        // time.
        helper.getView<View>(R.id.privilege_iv_close).setOnClickListener {
            onCloseClickedListener?.let { it1 -> it1(item) }
        }

        val openBt = helper.getView<QMUIRoundButton>(R.id.privilege_bt_open)
        // Button text and visibility change only in this branch; with the flag off, the button
        // keeps the layout's text and its current visibility.
        if (LoginData.hasNewVipEnable()) {
            openBt.text = getAbilityBtTip()
            // 已是黑钻会员，隐藏按钮
            if (LoginData.getVipType() == 4) {
                openBt.gone()
            } else {
                openBt.visible()
            }
        }
        openBt.setChangeAlphaWhenPress(true)
        openBt.setOnClickListener {
            onOpenClickedListener?.let { it1 -> it1(item) }
        }
    }

    /**
     * 消息推送Item
     */
    private fun adapterNotifyTipView(helper: BaseViewHolder, item: PromotionTipData)
    {
        helper.getView<View>(R.id.iv_notify_close).setOnClickListener {
            onCloseClickedListener?.let { it1 -> it1(item) }
        }
        // Builds a two-part text: a bold heading scaled to 1.077 times, ending in a newline,
        // followed by a grey body line.
        helper.setText(R.id.tv_notify_tip, SpannableStringBuilder().append(SpannableUtil.bold(
                SpannableUtil.relativeSize(
                    1.077f,
                    "来电提醒\n"
                )
            )
        ).append(SpannableUtil.color(Color.parseColor("#666666"), "来单语音提醒，让你及时查收新订单")))
        val openBt = helper.getView<QMUIRoundButton>(R.id.bt_notify_open)
        openBt.setChangeAlphaWhenPress(true)
        openBt.setOnClickListener {
            onOpenClickedListener?.let { it1 -> it1(item) }
        }
    }


    /**
     * Replaces any earlier listener, since one close listener and one open listener are shared by
     * all items.
     */
    fun setOnCloseClickedListener(action:(data: PromotionTipData)->Unit) {
        onCloseClickedListener = action
    }

    fun setOnOpenClickedListener(action:(data: PromotionTipData)->Unit) {
        onOpenClickedListener = action
    }

    fun getAbilityTip(): String {
        // The initial value doubles as the fallback, so a vipType outside 0 to 4 (for example 7)
        // returns the same text as 0.
        var tipStr = "开通会员可展示3个月以前订单";
        val vipType = LoginData.getVipType();
        when(vipType) {
            0 -> {
                tipStr = "开通会员可展示3个月以前订单";
            }
            1, 2, 3 -> {
                tipStr = "开通黑钻会员可展示6个月订单";
            }
            4 -> {
                tipStr = "您已尊享黑钻会员查看6个月订单列表特权";
            }
        }
        return tipStr;
    }

    /**
     * Follows the same cases as getAbilityTip; for type 4 it returns an empty string, and the
     * privilege binder hides the button in that case.
     */
    fun getAbilityBtTip(): String {
        var tipStr = "开通会员";
        val vipType = LoginData.getVipType();
        when(vipType) {
            0 -> {
                tipStr = "开通会员";
            }

            1, 2, 3 -> {
                tipStr = "开通黑钻"
            }
            4 -> {
                tipStr = ""
            }
        }
        return tipStr;
    }

}
