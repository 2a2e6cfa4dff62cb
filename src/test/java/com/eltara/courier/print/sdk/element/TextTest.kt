/*
 * Checks Text.splitText against a printer offering sizes 32, 16 and 24, given out of order. Each
 * case reduces the resulting lines to content, font size and position.
 */
package com.eltara.courier.print.sdk.element

import org.junit.Assert.assertEquals
import org.junit.Test

/** A label text box is folded to the printer's font sizes: wrapped at the box width, shrunk until it fits the height. */
class TextTest {
    private val sizes = mutableListOf(32, 16, 24)

    private fun Text.lines() = splitText(sizes).map { Triple(it.content, it.fontSize, it.x to it.y) }

    @Test
    fun wrapsAtTheBoxWidthCountingAsciiAsHalfWidth() {
        // at size 24 a Chinese character is 24 dots wide, a digit 12: 48 dots hold 2 characters or 4 digits
        val text = Text(x = 10, y = 100, width = 48, height = 0, fontSize = 30, content = "收件人1234\n北")
        // Each line moves down by the chosen font size, so y runs 100, 124, 148, 172. The newline
        // puts the last character on its own line.
        assertEquals(listOf(
            Triple("收件", 24, 10 to 100), Triple("人12", 24, 10 to 124),
            Triple("34", 24, 10 to 148), Triple("北", 24, 10 to 172)), text.lines())
        // no width: one line at the nearest size the printer has (rounded down, else the smallest)
        assertEquals(listOf(Triple("收件人1234", 16, 0 to 0)), Text(fontSize = 10, content = "收件人1234").lines())
    }

    @Test
    fun shrinksToFitTheHeightAndCentresTheBlock() {
        // 6 characters in 96 dots: 2 lines of 32 (64 high) exceed 60, 2 lines of 24 (48) fit
        val text = Text(x = 0, y = 0, width = 96, height = 60, fontSize = 32, center = true, content = "上海市浦东新")
        // Centring shifts both axes: the 48-dot block sits at y 6 in the 60-dot box. The
        // 2-character second line, 48 dots wide, is moved right by half of its spare 48 dots, to x
        // 24.
        assertEquals(listOf(Triple("上海市浦", 24, 0 to 6), Triple("东新", 24, 24 to 30)), text.lines())
        // nothing fits 10 dots: the smallest size is used anyway
        assertEquals(listOf(Triple("上海市浦东新", 16, 0 to 0)),
            Text(width = 96, height = 10, fontSize = 32, content = "上海市浦东新").lines())
    }
}
