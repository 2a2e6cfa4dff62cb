/*
 * Caps a text field at max characters as an InputFilter, keeping only the part of an insertion
 * that still fits and notifying an optional listener when nothing fits.
 */
package com.eltara.courier.base.util

import android.text.InputFilter
import android.text.Spanned

class MaxLengthFilter(val max: Int) : InputFilter {
    fun setOnExceedListener(listener: OnExceedListener) {
        mExceedListener = listener
    }

    private var mExceedListener: OnExceedListener? = null

    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // 先计算可以添加的长度
        val canAdd = max - (dest.length - (dend - dstart))
        // canAdd is the room left once the replaced range is removed: with max 10, dest length 8
        // and nothing replaced it is 2, so pasting 5 characters keeps the first 2.
        if (canAdd <= 0) {
            // The listener fires only when no character fits, not when an insertion is merely
            // trimmed.
            mExceedListener?.onExceed()
            // 不允许添加
            return ""
        } else if (canAdd >= end - start) {
            // 允许添加
            return null
        } else {
            // 只允许添加部分，返回子串
            var realStart = canAdd + start
            // A cut right after a high surrogate would keep half of a pair, so the cut moves back
            // one char and yields empty if nothing is left.
            if (Character.isHighSurrogate(source[realStart - 1])) {
                realStart--
                if (realStart == start) {
                    return ""
                }
            }
            return source.subSequence(start, realStart)
        }
    }

    fun interface OnExceedListener {
        fun onExceed()
    }
}
