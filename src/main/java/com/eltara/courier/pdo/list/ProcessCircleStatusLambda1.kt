package com.eltara.courier.pdo.list

/**
 * Countdown text provider that always shows the fixed stub text.
 */
   internal class ProcessCircleStatusLambda1(private val stubText: CharSequence) :
        (Long, Long, Long) -> CharSequence {
        override fun invoke(remainMillis: Long, totalMillis: Long, delayMillis: Long): CharSequence {
            // All three tick arguments are ignored; the text never changes.
            return stubText
        }
    }
