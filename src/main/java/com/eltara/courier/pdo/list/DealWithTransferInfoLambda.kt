package com.eltara.courier.pdo.list

import com.eltara.courier.base.widget.CountDownTicker

/**
 * Formats the remaining time of a transfer countdown.
 */
internal object DealWithTransferInfoLambda : (Long, Long) -> CharSequence {

        override fun invoke(remainMillis: Long, totalMillis: Long): CharSequence {
            // Only the first argument is formatted; the second is ignored.
            return CountDownTicker.getRemainTime(remainMillis)
        }
}
