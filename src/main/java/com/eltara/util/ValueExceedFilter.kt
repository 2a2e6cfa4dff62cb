/*
 * Checks the number an edit would produce against [min, max] and reports overflow to an optional
 * listener. It never changes or blocks the typed text.
 */
package com.eltara.util

import android.text.InputFilter
import android.text.Spanned

class ValueExceedFilter(private val min: Float, private val max: Float) : InputFilter {
    private var onExceedListener: OnExceedListener? = null
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // 将当前输入的内容与原内容合并
        val input = dest?.replaceRange(dstart, dend, source?.toString().orEmpty())
        // 将输入的字符串转换为浮点数
        val value = input.toString().toFloatOrNull() ?: 0f
        // 判断是否超出范围
        when {
            value < min -> {
                // 超出最小值
                onExceedListener?.exceedMin(value)
            }
            value > max -> {
                // 超出最大值
                onExceedListener?.exceedMax(value)
            }
            else -> {
                // 在范围内，保持默认输入
            }
        }

        // Returning null accepts the edit as typed, even when it is out of range.
        return null
    }

    interface OnExceedListener {
        fun exceedMin(value: Float)
        fun exceedMax(value: Float)
    }
    /**
     * Only one listener is kept, and nothing is reported until one is set.
     */
    fun setOnExceedListener(listener: OnExceedListener) {
        this.onExceedListener = listener
    }
}
