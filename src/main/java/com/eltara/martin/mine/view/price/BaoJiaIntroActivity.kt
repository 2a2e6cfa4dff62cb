/*
 * Displays a static intro page about the platform's valued-insurance service and its 20% premium
 * share. onCreate fills the title and description TextViews with text built from plain and
 * orange-coloured spans. Tapping the toolbar's right view opens a web page, and the invite button
 * opens MarketQRCodeActivity.
 */
package com.eltara.martin.mine.view.price

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.Button
import android.widget.TextView

import com.eltara.base.BaseAppCompatActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.widget.Toolbar
import com.eltara.martin.mine.view.qrcode.MarketQRCodeActivity

class BaoJiaIntroActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras, because the screen needs no input.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, BaoJiaIntroActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bao_jia_intro_activity)
        findViewById<Toolbar>(R.id.toolbar).rightView.setOnClickListener {
            WebHelper.openWeb(
                this,
                "https://m.parcel-portal.example/order/app/insuranceDesc.html"
            )
        }
        findViewById<TextView>(R.id.tvTitle).text = "什么是飞鸿保价？"
        // Each SpannableStringBuilder appends plain text and SpannableUtil.color segments in
        // order. The orange parts therefore land exactly where they are appended inside the
        // sentence.
        findViewById<TextView>(R.id.tvDesc).text = SpannableStringBuilder().apply {
            append("飞鸿保价是由飞鸿平台推出的一项快递保价业务，不同于快递公司的保价业务，")
            append(SpannableUtil.color(color(R.color.font_color_orange), "若用户使用飞鸿保价后出现丢损，则由飞鸿平台承担理赔。"))
        }
        findViewById<TextView>(R.id.tvTitle2).text = SpannableStringBuilder().apply {
            append("完成保价订单，可得")
            append(SpannableUtil.color(color(R.color.font_color_orange), "保费20%分成"))
        }
        findViewById<TextView>(R.id.tvDesc2).text = SpannableStringBuilder().apply {
            append("用户下单时，引导客户使用飞鸿平台保价，客户使用平台保价下单，并产生有效订单信息")
            append(SpannableUtil.color(color(R.color.font_color_orange), "（完成线上收款并产生物流信息）"))
            append("您即可得到该订单保费")
            append(SpannableUtil.color(color(R.color.font_color_orange), "20%"))
            append("的分成，费用直接进入[我的钱包]。")
        }
        // Starts MarketQRCodeActivity without extras and without finishing this activity, so back
        // returns here.
        findViewById<Button>(R.id.btnInvite).setOnClickListener {
            startActivity(Intent(this@BaoJiaIntroActivity, MarketQRCodeActivity::class.java))
        }
    }
}
