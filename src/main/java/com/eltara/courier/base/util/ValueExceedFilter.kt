/*
 * Checks each edit to a text field against a float range without blocking it: the edit is applied
 * to the current text and parsed, and a listener, if one is set, is told of values below min or
 * above max.
 */
package com.eltara.courier.base.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Reports values outside [min, max] to the listener without blocking the input.
 */
class ValueExceedFilter(private val min: Float, private val max: Float) :
    InputFilter {

    private var onExceedListener: OnExceedListener? = null

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // For example, inserting "3" at the end of "12" gives "123", so with max 100 the listener
        // gets exceedMax(123).
        val string = dest?.replaceRange(dstart, dend, source?.toString() ?: "")?.toString()
        // Text that does not parse, such as an empty field, counts as 0, so clearing the field
        // with min 1 reports exceedMin(0).
        val value = string?.toFloatOrNull() ?: 0F
        if (value < min) {
            onExceedListener?.exceedMin(value)
        } else if (value > max) {
            onExceedListener?.exceedMax(value)
        }
        // accept the input as typed
        return null
    }

    fun setOnExceedListener(listener: OnExceedListener) {
        onExceedListener = listener
    }

    interface OnExceedListener {
        fun exceedMin(value: Float)
        fun exceedMax(value: Float)
    }
}
