/*
 * Checks the date helpers that bound a weight-reconciliation range. Two days are tested against a
 * limit of N months, once counting the day of month and once by month alone. The preset ranges are
 * checked for their start and end. Every test date is parsed by the helper's own stringToCalendar,
 * so the assertions also depend on how it reads slash-separated year/month/day strings.
 */
package com.eltara.courier.reconciliation.weight

import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Weight reconciliation lets the courier pick a date range, limited to a number of months. */
class DateIntervalUtilsTest {

    /**
     * Builds each test Date through the helper's own parser, so a parsing change shows up in every
     * assertion here.
     */
    private fun day(s: String): Date = DateIntervalUtils.stringToCalendar(s).time

    @Test
    fun rangeCountsWholeMonthsPlusOneForALaterDay() {
        assertTrue(DateIntervalUtils.checkDateInInterval(3, day("2024/01/10"), day("2024/04/10")))
        // Three months on from the 10th lands on the 10th, which passes. The 15th is five days
        // past that limit, so it fails.
        assertFalse(DateIntervalUtils.checkDateInInterval(3, day("2024/01/10"), day("2024/04/15")))
        // Crossing a year boundary still counts as two months, from the 20th to the 20th.
        assertTrue(DateIntervalUtils.checkDateInInterval(2, day("2023/12/20"), day("2024/02/20")))
        // ignoring the day only the months count
        assertTrue(DateIntervalUtils.checkDateInIntervalIgnoreDay(3, day("2024/01/01"), day("2024/04/30")))
        // From the last month of one year to the third month of the next is three months by month
        // number, so a limit of 2 fails whatever the days are.
        assertFalse(DateIntervalUtils.checkDateInIntervalIgnoreDay(2, day("2023/12/31"), day("2024/03/01")))
    }

    @Test
    fun presetRangesStartWhereTheirLabelSays() {
        // The pair is the whole previous calendar month: its first day through the last day that
        // getActualMaximum gives for it.
        val (first, last) = DateIntervalUtils.getCurrentNaturalMonth()
        val prev = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val f = Calendar.getInstance().apply { time = first }
        val l = Calendar.getInstance().apply { time = last }
        assertEquals(1, f[Calendar.DAY_OF_MONTH])
        assertEquals(prev[Calendar.MONTH], f[Calendar.MONTH])
        assertEquals(prev.getActualMaximum(Calendar.DAY_OF_MONTH), l[Calendar.DAY_OF_MONTH])
        assertEquals(prev[Calendar.MONTH], l[Calendar.MONTH])

        val sevenDays = System.currentTimeMillis() - DateIntervalUtils.getDateBySpecifiedText("近7天").time
        // A minute of tolerance covers the time between the helper's call and this
        // currentTimeMillis.
        assertTrue(Math.abs(sevenDays - 7 * 24 * 3600 * 1000L) < 60_000)
        // 近6个月 starts at midnight, six months back
        val sixMonths = Calendar.getInstance().apply { time = DateIntervalUtils.getDateBySpecifiedText("近6个月") }
        assertEquals(0, sixMonths[Calendar.HOUR_OF_DAY])
        // Lying between five and seven months back keeps the check stable whatever day of the
        // month the test runs.
        assertTrue(sixMonths.before(Calendar.getInstance().apply { add(Calendar.MONTH, -5) }))
        assertTrue(sixMonths.after(Calendar.getInstance().apply { add(Calendar.MONTH, -7) }))
    }
}
