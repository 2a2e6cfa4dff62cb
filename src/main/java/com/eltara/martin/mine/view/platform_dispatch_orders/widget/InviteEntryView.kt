/*
 * Card that advertises the invite-reward activity and switches between two layouts depending on
 * whether any cash back has accrued. Every constructor inflates the card layout into this frame
 * and caches its text views, so setData only fills them. setData picks one layout, fills its texts
 * from a DispatchInvite and makes the whole card open the reward web page. The two description
 * builders differ only in the wording before the highlighted price.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.martin.mine.model.DispatchInvite

/**
 * 邀请有礼活动
 */
class InviteEntryView : FrameLayout {
    /**
     * First layout, used once a nonzero cumulative cash back exists; the next three views belong
     * to it.
     */
    private lateinit var inviteLayout: View
    private lateinit var tvActCount: TextView
    private lateinit var tvActAmount: TextView
    private lateinit var tvActDesc: TextView
    /**
     * Second layout, used when no cash back has accrued yet; the next two views belong to it.
     */
    private lateinit var inviteLayout2: View
    private lateinit var tvActDesc2: TextView
    private lateinit var tvActBenefit: TextView

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * 初始化
     * @param attrs AttributeSet?
     * @param defStyle Int
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Inflates with this frame as parent, so the lookups below search the newly attached
        // children.
        inflate(context, R.layout.pdo_invite_act_card, this)
        setBackgroundResource(R.drawable.pdo_cash_back_card_bg)
        inviteLayout = findViewById(R.id.layout_invite)
        tvActCount = findViewById(R.id.tv_act_count)
        tvActAmount = findViewById(R.id.tv_act_amount)
        tvActDesc = findViewById(R.id.tv_act_desc)

        inviteLayout2 = findViewById(R.id.layout_invite2)
        tvActDesc2 = findViewById(R.id.tv_act_desc2)
        tvActBenefit = findViewById(R.id.tv_act_benefit)
    }

    /**
     * 设置数据
     * @param data DispatchInvite
     */
    fun setData(data: DispatchInvite) {
        // A null, non-numeric or zero cashBackTotal all become 0F; for example "0.00" picks the
        // second layout, while "12.5" picks the first.
        if ((data.cashBackTotal?.toFloatOrNull() ?: 0F) == 0F) {
            //无返现记录
            inviteLayout.gone()
            inviteLayout2.visible()
            tvActDesc2.text = getActDesc2(data.cashBack)
            // Shows the pending cash-back amount as a "today ... yuan waiting to be claimed" line.
            tvActBenefit.text = "今日" + data.cashBackWait + "元返现待领取"
        } else {
            inviteLayout.visible()
            inviteLayout2.gone()
            tvActDesc.text = getActDesc(data.cashBack)
            tvActCount.text = "今日：  " + data.cashBackTodayCount + "   单"
            tvActAmount.text = "累计返现：" + data.cashBackTotal + " 元"
        }
        // Registered on every setData call, replacing the card's previous listener.
        setOnClickListener { WebHelper.openWeb(context, string(R.string.pdo_reward_url)) }
    }

    /**
     * Label text, then the highlighted product name, then the per-order subsidy wording and the
     * highlighted price with the yuan unit.
     */
    private fun getActDesc(price: String?): CharSequence {
        return SpannableStringBuilder().apply {
            append("邀请客户")
            append(SpannableUtil.color(Color.parseColor("#FBDB9F"), "寄优选"))
            append("   每单补贴")
            append(SpannableUtil.color(Color.parseColor("#FBDB9F"), "$price元"))
        }

    }

    /**
     * Same structure as getActDesc, with "earn more per order" wording in place of the subsidy
     * wording.
     */
    private fun getActDesc2(price: String?): CharSequence {
        return SpannableStringBuilder().apply {
            append("邀请客户")
            append(SpannableUtil.color(Color.parseColor("#FBDB9F"), "寄优选"))
            append("   每单多赚")
            append(SpannableUtil.color(Color.parseColor("#FBDB9F"), "$price元"))
        }

    }


}
