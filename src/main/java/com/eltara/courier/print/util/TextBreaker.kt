/*
 * Wraps text for a printer into lines no wider than w, using the largest supported size at or
 * below the requested one whose lines also fit within h. splitText gets its start size from
 * findNearestSize, then calls wrap for each smaller size in turn. wrap measures every character
 * with charWidth.
 */
package com.eltara.courier.print.util

/**
 * 文本折行：按打印机支持的字号把文本折成宽度不超过 w 的若干行，行高等于字号。
 * 宽度按点阵估算：非 ASCII 字符（汉字等）占一个字号宽，ASCII 字符占半个字号宽。
 */
object TextBreaker {

    /** 折出的一行：内容、字号和估算的行宽 */
    data class TextLine(val content: String, val fontSize: Int, val lineWidth: Int)

    /**
     * Integer halving, so an odd size rounds down: size 15 gives an ASCII character a width of 7.
     */
    private fun charWidth(c: Char, fontSize: Int): Int = if (c.code < 0x80) fontSize / 2 else fontSize

    /**
     * 在升序的支持字号中取不大于 fontSize 的最大值；都比 fontSize 大时取最小的；列表为空时原样返回。
     */
    @JvmStatic
    fun findNearestSize(sortedSizes: List<Int>, fontSize: Int): Int {
        if (sortedSizes.isEmpty()) return fontSize
        return sortedSizes.lastOrNull { it <= fontSize } ?: sortedSizes.first()
    }

    private fun wrap(s: String, w: Int, fontSize: Int): List<TextLine> {
        val lines = ArrayList<TextLine>()
        for (paragraph in s.split('\n')) {
            val sb = StringBuilder()
            var width = 0
            for (c in paragraph) {
                val cw = charWidth(c, fontSize)
                // The isNotEmpty check keeps a character wider than w on a line of its own rather
                // than emitting an empty line first. For example, w=10 with size 24 puts one
                // non-ASCII character on each line.
                if (width + cw > w && sb.isNotEmpty()) {
                    lines.add(TextLine(sb.toString(), fontSize, width))
                    sb.setLength(0)
                    width = 0
                }
                sb.append(c)
                width += cw
            }
            // The last line of each paragraph is always flushed, so an empty paragraph such as the
            // middle one in "a\n\nb" yields a line of width 0.
            lines.add(TextLine(sb.toString(), fontSize, width))
        }
        return lines
    }

    /**
     * 从不大于 fontSize 的最大支持字号开始逐级减小，返回第一个使总行高不超过 h 的折行结果
     * （h <= 0 表示不限高度）；都放不下时用最小字号折行。
     */
    @JvmStatic
    fun splitText(s: String, w: Int, h: Int, fontSize: Int, sortedSizes: List<Int>): List<TextLine> {
        val start = findNearestSize(sortedSizes, fontSize)
        // Example: sizes [16, 20, 24] with fontSize 22 give candidates [20, 16]. The last
        // candidate is therefore the smallest, and the fallback after the loop wraps with it.
        val candidates = if (sortedSizes.isEmpty()) listOf(start) else sortedSizes.filter { it <= start }.reversed().ifEmpty { listOf(start) }
        for (size in candidates) {
            val lines = wrap(s, w, size)
            if (h <= 0 || lines.size * size <= h) return lines
        }
        return wrap(s, w, candidates.last())
    }
}
