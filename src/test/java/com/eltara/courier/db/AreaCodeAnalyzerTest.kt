/*
 * Checks AreaCodeAnalyzer.analyze on plain lists of area codes, oldest first, with no Android
 * runtime. It must return the code when the three newest agree or when one code fills 5 of the
 * last 7, and null otherwise.
 */
package com.eltara.courier.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The courier's current area is guessed from the area codes of the phone numbers entered: three in a row, or 5 of the last 7. */
class AreaCodeAnalyzerTest {

    @Test
    fun threeNewestEqualOrFiveOfSevenWin() {
        assertEquals("010", AreaCodeAnalyzer.analyze(listOf("021", "010", "010", "010")))
        // 0571 appears 5 times among these 7, so it wins even though the three newest (0571, 0571,
        // 021) differ.
        assertEquals("0571", AreaCodeAnalyzer.analyze(listOf("0571", "0571", "0571", "010", "0571", "0571", "021")))
        // 4 of 7 is not enough, and a short history never decides
        assertNull(AreaCodeAnalyzer.analyze(listOf("0571", "0571", "010", "010", "0571", "0571", "021")))
        assertNull(AreaCodeAnalyzer.analyze(listOf("010", "010")))
    }
}
