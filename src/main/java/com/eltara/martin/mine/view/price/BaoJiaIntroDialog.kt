/*
 * Shows a bottom-sheet notice with orange-highlighted rules and an OK button, and uses AppPref to
 * decide whether it should appear automatically. canAutoShow reads two flags. onViewCreated clears
 * the first-time flag, so after the first display automatic showing depends only on the next-time
 * flag.
 */
package com.eltara.martin.mine.view.price

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.eltara.courier.base.util.SpannableUtil

class BaoJiaIntroDialog : BottomDialogFragment() {

    companion object {
        /**
         * Defaults to true when absent, so canAutoShow reports true before the notice has ever
         * been displayed.
         */
        private const val KEY_SHOW_FIRST_TIME = "bao_jia_intro_first_time"
        /**
         * Defaults to false when absent; this file only reads it, never writes it.
         */
        private const val KEY_SHOW_NEXT_TIME = "bao_jia_intro_show_next_time"

        /**
         * Creates a fresh instance with a null tag on every call.
         */
        fun show(fm: FragmentManager) {
            BaoJiaIntroDialog().show(fm, null)
        }

        fun canAutoShow(): Boolean {
            return AppPref.getBoolean(KEY_SHOW_FIRST_TIME, true) ||
                    AppPref.getBoolean(KEY_SHOW_NEXT_TIME, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bao_jia_intro_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is written when the view is built, not on dismiss, so the notice counts as seen
        // as soon as it is displayed.
        AppPref.putBoolean(KEY_SHOW_FIRST_TIME, false)
        requireView().findViewById<Button>(R.id.btnOK).setOnClickListener { dismiss() }

        // Segments are appended in reading order, so each orange span sits at its exact spot in
        // the sentence.
        requireView().findViewById<TextView>(R.id.tv_tip_2).text = SpannableStringBuilder().apply {
            append("请告知保价客户：保价服务")
            append(SpannableUtil.color(color(R.color.font_color_orange), "保丢不保损，"))
            append("如未能尽到告知义务由此产生的纠纷理赔由快递员承担。")
        }

        requireView().findViewById<TextView>(R.id.tv_tip_3).text = SpannableStringBuilder().apply {
            append(SpannableUtil.color(color(R.color.font_color_orange), "保价增值服务在第一条路由信息之后开始生效，"))
            append("收件之后第一条路由信息之前产生的物品遗失或破损由快递员承担理赔责任，请小哥谨慎保管。")
        }

        requireView().findViewById<TextView>(R.id.tv_tip_7).text = SpannableStringBuilder().apply {
            append(SpannableUtil.color(color(R.color.font_color_orange), "取件当天晚上必须完成保价增值服务在线收款，"))
            append("如因此导致客户无法理赔，由快递员承担理赔责任。")
        }
    }
}
