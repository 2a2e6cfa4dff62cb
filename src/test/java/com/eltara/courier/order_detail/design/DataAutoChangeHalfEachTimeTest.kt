/*
 * Checks the half-kilogram weight stepper as plain string-in, string-out calls, with no Android
 * runtime.
 */
package com.eltara.courier.order_detail.design

import org.junit.Assert.assertEquals
import org.junit.Test

/** The weight stepper on the pickup screen moves by half a kilogram and snaps odd values to the 0.5 grid. */
class DataAutoChangeHalfEachTimeTest {

    private val stepper = DataAutoChangeHalfEachTime()

    @Test
    fun valuesOnTheGridMoveByHalf() {
        assertEquals("2.0", stepper.changeByIncreaseButton("1.5"))
        assertEquals("1.0", stepper.changeByDecreaseButton("1.5"))
        // An empty value counts as zero, and decreasing zero stays at 0.0 instead of going
        // negative.
        assertEquals("0.5", stepper.changeByIncreaseButton(""))
        assertEquals("0.0", stepper.changeByDecreaseButton("0"))
    }

    @Test
    fun valuesOffTheGridSnapToTheNextPoint() {
        // An off-grid value moves to the next grid point in the button's direction: 1.3 goes up to
        // 1.5 or down to 1.0, and 1.7 goes up to 2.0 or down to 1.5.
        assertEquals("1.5", stepper.changeByIncreaseButton("1.3"))
        assertEquals("1.0", stepper.changeByDecreaseButton("1.3"))
        assertEquals("2.0", stepper.changeByIncreaseButton("1.7"))
        assertEquals("1.5", stepper.changeByDecreaseButton("1.7"))
        // Text that is not a number yields 0.0.
        assertEquals("0.0", stepper.changeByIncreaseButton("abc"))
    }
}
