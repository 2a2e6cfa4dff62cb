/*
 * Shows a static page that explains the volumetric weight rule and how to use the calculator
 * popup. onCreate first styles the top bar with a blue background, a white title and a white back
 * button, then fills the hero title and the explanation card with colored text spans. Other
 * screens open the page through newIntent.
 */
package com.eltara.courier.receive.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableStringBuilder

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.ActivityVolumeWeightRuleBinding
import com.eltara.util.SpannableUtil

class VolumeWeightRuleActivity : BaseViewBindingActivity<ActivityVolumeWeightRuleBinding>() {

    companion object {
        private val COLOR_PAGE_BLUE = Color.parseColor("#0082FA")
        private val COLOR_HERO_YELLOW = Color.parseColor("#FFE14D")

        /**
         * Builds a plain explicit intent with no extras, since the page reads no input.
         */
        fun newIntent(context: Context): Intent = Intent(context, VolumeWeightRuleActivity::class.java)
    }

    override fun createViewBinding(): ActivityVolumeWeightRuleBinding =
        ActivityVolumeWeightRuleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTopBar()
        initContent()
    }

    private fun initTopBar() {
        viewBind.topBar.setBackgroundColor(COLOR_PAGE_BLUE)
        viewBind.topBar.setTitle("体积重量规则介绍").setTextColor(Color.WHITE)
        // SRC_IN tints the back icon's visible pixels white so it shows against the blue bar.
        viewBind.topBar.addLeftBackImageButton().apply {
            setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initContent() {
        // The two-part title is built from spans so each half can carry its own color within one
        // TextView.
        viewBind.tvHeroTitle.text = SpannableStringBuilder()
            .append(SpannableUtil.color(Color.WHITE, "体积重量"))
            .append(SpannableUtil.color(COLOR_HERO_YELLOW, "规则介绍"))

        viewBind.tvCard2Content.text = SpannableStringBuilder()
            .append(SpannableUtil.color(COLOR_PAGE_BLUE, "体积重(kg) = 长度x宽度x高度(cm) / 6000"))
            .append("\n")
            .append("或在快递员APP“重量”字段旁边的按钮弹窗中直接填写长度、宽度、高度，点击计算就可在“重量”栏得到体积重量。")
    }

    override fun onResume() {
        super.onResume()
    }
}
