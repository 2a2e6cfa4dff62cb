/*
 * Shows a fixed explanation screen for the platform's insured-delivery commission scheme. onCreate
 * fills three text views with text built in SpannableStringBuilder objects, where chosen phrases
 * are tinted with the orange font color. The toolbar's right view opens a web description page,
 * and the invite button starts MarketQRCodeActivity. Callers build the launch Intent with
 * newIntent.
 */
package com.eltara.courier.mine.view.price

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.databinding.BaoJiaIntroActivityBinding
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity
import com.eltara.util.SpannableUtil

class BaoJiaIntroActivity : BaseViewBindingActivity<BaoJiaIntroActivityBinding>() {

    override fun createViewBinding() = BaoJiaIntroActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.toolbar.rightView.setOnClickListener {
            WebHelper.openWeb(this, "https://m.courier-portal.example/order/app/insuranceDesc.html")
        }
        viewBind.tvTitle.text = "什么是速运通保价？"
        // Pieces are appended in reading order. Plain appends keep the view's default style; only
        // segments passed through SpannableUtil.color get the orange color.
        val strBuilder = SpannableStringBuilder()
        strBuilder.append("速运通保价是由速运通平台推出的一项快递保价业务，不同于快递公司的保价业务，")
        strBuilder.append(
            SpannableUtil.color(
                color(R.color.font_color_orange),
                "若用户使用速运通保价后出现丢损，则由速运通平台承担理赔。"
            )
        )
        viewBind.tvDesc.text = strBuilder

        // The 20% rate appears as a separate literal here and in strBuilder3, so changing the rate
        // means editing both strings.
        val strBuilder2 = SpannableStringBuilder()
        strBuilder2.append("完成保价订单，可得")
        strBuilder2.append(
            SpannableUtil.color(
                color(R.color.font_color_orange), "保费20%分成"
            )
        )
        viewBind.tvTitle2.text = strBuilder2

        val strBuilder3 = SpannableStringBuilder()

        strBuilder3.append("用户下单时，引导客户使用速运通平台保价，客户使用平台保价下单，并产生有效订单信息")
        strBuilder3.append(
            SpannableUtil.color(
                color(R.color.font_color_orange),
                "（完成线上收款并产生物流信息）"
            )
        )
        strBuilder3.append("您即可得到该订单保费")
        strBuilder3.append(SpannableUtil.color(color(R.color.font_color_orange), "20%"))
        strBuilder3.append("的分成，费用直接进入[我的钱包]。")
        viewBind.tvDesc2.text = strBuilder3
        viewBind.btnInvite.setOnClickListener {
            startActivity(Intent(this, MarketQRCodeActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * The Intent carries no extras, so the screen shows the same content for every caller.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, BaoJiaIntroActivity::class.java)
    }

}
