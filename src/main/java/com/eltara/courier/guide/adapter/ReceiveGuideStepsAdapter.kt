/*
 * Binds each guide step into a row with an icon, a bold title and content text, and a skip button
 * whose colours come from strings parsed with Color.parseColor. When a second content part is
 * present, it is appended as underlined, coloured HTML, and tapping the content opens ScanActivity
 * with argument 2. Taps on the skip button are not handled here. They are reported through the
 * adapter's item-child click listener, so the host screen decides what skipping does.
 */
package com.eltara.courier.guide.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.guide.bean.ReceiveGuideStepData
import com.eltara.courier.scan.ScanActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class ReceiveGuideStepsAdapter(val context: Context) : BaseQuickAdapter<ReceiveGuideStepData, BaseViewHolder>(R.layout.item_receive_guide_step) {

    override fun convert(holder: BaseViewHolder, item: ReceiveGuideStepData) {
        holder.setImageResource(R.id.receive_guide_step_iv_img, item.stepIcon)

        val stepTitle = holder.getView<TextView>(R.id.receive_guide_step_tv_title)
        stepTitle.text = item.stepTitle
        stepTitle.setTextColor(item.stepTitleTextColor)
        stepTitle.textSize = item.stepTitleSize
        stepTitle.paint.isFakeBoldText = true

        val stepContent = holder.getView<TextView>(R.id.receive_guide_step_tv_content)
        stepContent.text = item.stepContentFirst
        stepContent.setTextColor(item.stepContentFirstColor)
        if (!TextUtils.isEmpty(item.stepContentSecond)) {
            // This is the fallback link colour, used when the step gives no colour of its own.
            var contentColor = "#317ee7"
            if (!TextUtils.isEmpty(item.stepContentSecondColor)) {
                contentColor = item.stepContentSecondColor!!
            }
            // The colour string is inserted as the font tag's colour value, so the link part takes
            // that colour and is underlined.
            stepContent.text = Html.fromHtml("${item.stepContentFirst}<font color=${contentColor}><u>${item.stepContentSecond}</u></font>")
            stepContent.setOnClickListener { context.startActivity(ScanActivity.newIntent(context, 2)) }
        }

        val skipButton = holder.getView<QMUIRoundButton>(R.id.receive_guide_step_bt_skip)
        val drawable = skipButton.background
        (drawable as QMUIRoundButtonDrawable).setBgData(ColorStateList.valueOf(Color.parseColor(item.stepButtonBgColor)))
        skipButton.text = item.stepButtonText
        skipButton.setTextColor(Color.parseColor(item.stepButtonTextColor))
        skipButton.setChangeAlphaWhenPress(true)
        // Registers the button so a tap on it reaches the listener set with
        // setOnItemChildClickListener.
        holder.addOnClickListener(R.id.receive_guide_step_bt_skip)
    }
}
