/*
 * Pins the string arithmetic of the order price helper. calcTotal sums fee strings and prints the
 * result without trailing zeros, and calcTotalWithOff multiplies a price by a discount given in
 * tenths.
 */
package com.eltara.courier.order.helper

import org.junit.Assert.assertEquals
import org.junit.Test

/** Picking up an order: the fees the courier enters add up to the total, and a discount counts in tenths. */
class OrderPriceCalcHelperTest {

    @Test
    fun feesAddUpSkippingUnreadableOnes() {
        // 1.5 plus 2.25 gives 3.75.
        assertEquals("3.75", OrderPriceCalcHelper.calcTotal("1.5", "2.25"))
        // a doubled minus sign is dropped, an unreadable fee is skipped
        assertEquals("8", OrderPriceCalcHelper.calcTotal("--5", "x", "3"))
        // Empty and zero fees still yield "0", not an empty string.
        assertEquals("0", OrderPriceCalcHelper.calcTotal("", "0"))
    }

    @Test
    fun discountIsPriceTimesTenthsRoundedToCents() {
        // 20 at 8.5 tenths is 20 × 0.85 = 17, printed with two decimals.
        assertEquals("17.00", OrderPriceCalcHelper.calcTotalWithOff("20", 8.5))
        // 3.7 × 0.9 = 3.33.
        assertEquals("3.33", OrderPriceCalcHelper.calcTotalWithOff("3.7", 9.0))
        // A discount of 0 returns the price as given, unformatted.
        assertEquals("20", OrderPriceCalcHelper.calcTotalWithOff("20", 0.0))
    }
}
