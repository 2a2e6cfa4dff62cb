/*
 * Shows an invitation cash-back card that opens a reward web page when tapped. Every constructor
 * runs init, which inflates the card and looks up both sub-layouts' text views. Each setData call
 * then shows exactly one of the two sub-layouts, based on the cumulative cash-back total. It fills
 * that sub-layout's texts from the DispatchInvite, and the unused sub-layout is hidden.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget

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
import com.eltara.courier.mine.bean.DispatchInvite
import com.eltara.util.SpannableUtil

class InviteEntryView :FrameLayout {
    private lateinit var inviteLayout: View
    private lateinit var tvActAmount: TextView
    private lateinit var tvActCount: TextView
    private lateinit var tvActDesc: TextView
    private lateinit var inviteLayout2: View
    private lateinit var tvActBenefit: TextView
    private lateinit var tvActDesc2: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        init()
    }

    /**
     * Inflating with this as root attaches the card's children directly, so findViewById on this
     * view resolves them. Every lateinit field is assigned here, so setData depends on init having
     * run first.
     */
    private fun init() {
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

    fun setData(data: DispatchInvite) {
        val totalCashBack = data.cashBackTotal
        // A null or unparseable total becomes 0f and selects the second layout. For example,
        // "12.50" gives 12.5f and selects the first layout, while "0.00" gives 0f and selects the
        // second.
        val totalCashBackAmount = totalCashBack?.toFloatOrNull() ?: 0f
        if (totalCashBackAmount != 0f) {
            inviteLayout.visible()
            inviteLayout2.gone()
            tvActDesc.text = getActDesc(data.cashBack)
            tvActCount.text = "今日：  " + data.cashBackTodayCount + "   单"
            tvActAmount.text = "累计返现：" + data.cashBackTotal + " 元"
        } else {
            inviteLayout.gone()
            inviteLayout2.visible()
            tvActDesc2.text =  getActDesc2(data.cashBack)
            tvActBenefit.text = "今日${data.cashBackWait}元返现待领取"
        }

        // Each call replaces the previous click listener, so repeated setData calls leave only one
        // handler.
        this.setOnClickListener {
            WebHelper.openWeb(context, string(R.string.pdo_reward_url))
        }
    }

    /**
     * The price is interpolated as given, without formatting. The highlighted segments use
     * SpannableUtil.color with a parsed color.
     */
    private fun getActDesc(price: String?): CharSequence =
        SpannableStringBuilder().apply {
            append("邀请客户")
            append(SpannableUtil.color(Color.parseColor("#FBDB9F"), "寄优选"))
            append("   每单补贴")
            append(SpannableUtil.color(Color.parseColor("#FBDB9F"), "${price}元"))
        }

    /**
     * This matches getActDesc apart from the middle, unhighlighted phrase.
     */
    private fun getActDesc2(price: String?): CharSequence =
        SpannableStringBuilder().apply {
            append("邀请客户")
            append(SpannableUtil.color(Color.parseColor("#FBDB9F"), "寄优选"))
            append("   每单多赚")
            append(SpannableUtil.color(Color.parseColor("#FBDB9F"), "${price}元"))
        }
}
