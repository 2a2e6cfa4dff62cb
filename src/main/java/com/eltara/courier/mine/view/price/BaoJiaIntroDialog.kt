/*
 * Shows a bottom-sheet dialog that explains the insured-value service rules to the courier, with
 * key clauses of three tips highlighted in orange. Showing the dialog clears the first-time flag
 * in AppPref. After that, canAutoShow returns true only when the show-next-time flag is true. show
 * does not call canAutoShow itself, so callers decide whether to show it.
 */
package com.eltara.courier.mine.view.price

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.BaoJiaIntroDialogBinding
import com.eltara.util.SpannableUtil

class BaoJiaIntroDialog : BottomVBDialogFragment<BaoJiaIntroDialogBinding>() {
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): BaoJiaIntroDialogBinding =
            BaoJiaIntroDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including recreation, and from then on the first-time
        // condition in canAutoShow no longer holds.
        AppPref.putBoolean(KEY_SHOW_FIRST_TIME, false)

        viewBind.btnOK.setOnClickListener {
            dismiss()
        }

        viewBind.tvTip2.apply {
           val span = SpannableStringBuilder()

            // Only the middle clause goes through SpannableUtil.color with the orange font color;
            // the text before and after it stays plain.
            span.append("请告知保价客户：保价服务")
            span.append(SpannableUtil.color(color(R.color.font_color_orange), "保丢不保损，"))
            span.append("如未能尽到告知义务由此产生的纠纷理赔由快递员承担。")

            text = span
        }


        viewBind.tvTip3.apply {
            val span = SpannableStringBuilder()

            // Here and in tip 7 the leading clause is the highlighted part, and the remaining
            // sentence follows uncolored.
            span.append(SpannableUtil.color(color(R.color.font_color_orange), "保价增值服务在第一条路由信息之后开始生效，"))
            span.append("收件之后第一条路由信息之前产生的物品遗失或破损由快递员承担理赔责任，请小哥谨慎保管。")

            text = span
        }

        viewBind.tvTip7.apply {
            val span = SpannableStringBuilder()

            span.append(SpannableUtil.color(color(R.color.font_color_orange), "取件当天晚上必须完成保价增值服务在线收款，"))
            span.append("如因此导致客户无法理赔，由快递员承担理赔责任。")

            text = span
        }
    }

    companion object {
        private const val KEY_SHOW_FIRST_TIME = "bao_jia_intro_first_time"

        /**
         * This is read with a default of false, so while it is unset only the first-time flag can
         * allow auto-show.
         */
        private const val KEY_SHOW_NEXT_TIME = "bao_jia_intro_show_next_time"

        /**
         * 展示保价介绍 Dialog.
         * 是否展示由 [canAutoShow] 的策略控制
         */
        fun show(fm: FragmentManager) {
            // The dialog is shown with a null tag, so the FragmentManager cannot find it by tag
            // later.
            BaoJiaIntroDialog().show(fm, null)
        }

        /**
         * 展示时机策略控制，返回 true 则展示. 返回 false，则不展示
         */
        fun canAutoShow(): Boolean {
            /**
             * 当下列两个条件有一个满足时, 才展示
             * 1. KEY_SHOW_FIRST_TIME 未设置或为 true 时.
             * 2. KEY_SHOW_NEXT_TIME 为 true 时.
             */
            return AppPref.getBoolean(KEY_SHOW_FIRST_TIME, true) ||
                    AppPref.getBoolean(KEY_SHOW_NEXT_TIME, false)
        }
    }

}
