package com.eltara.courier.base.ui.dialog

import android.text.method.ReplacementTransformationMethod

/**
 * Shows typed latin letters in upper case (the text itself keeps what was typed) when [allCaps]
 * is true.
 */
class AllCapTransformationMethod(private val allCaps: Boolean) : ReplacementTransformationMethod() {

    private val lower = CharArray(26) { 'a' + it }
    private val upper = CharArray(26) { 'A' + it }

    override fun getOriginal(): CharArray = lower

    override fun getReplacement(): CharArray = if (allCaps) upper else lower
}
