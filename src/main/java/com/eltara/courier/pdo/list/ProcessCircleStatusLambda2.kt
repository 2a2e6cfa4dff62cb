package com.eltara.courier.pdo.list

import android.text.SpannableStringBuilder
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.widget.CountDownTicker
import com.eltara.util.SpannableUtil

/**
 * On each tick, writes the remaining time until automatic cancellation into the
 * holder's message view and returns the fixed stub text.
 */
internal class ProcessCircleStatusLambda2(
        private val holder: BaseViewHolder,
        private val stubText: CharSequence
    ) : (Long, Long) -> CharSequence {
        override fun invoke(remainMillis: Long, totalMillis: Long): CharSequence {
            val builder = SpannableStringBuilder()
            // Only the remaining time is coloured orange; the trailing text keeps the default
            // colour.
            builder.append(
                SpannableUtil.color(
                    color(R.color.font_color_orange),
                    CountDownTicker.getRemainTime2(remainMillis)
                )
            )
            builder.append("后,系统取消订单 >")
            // This updates the holder's view as a side effect; the returned stub text never
            // changes.
            holder.setText(R.id.tv_send_msg, builder)
            return stubText
        }
    }
