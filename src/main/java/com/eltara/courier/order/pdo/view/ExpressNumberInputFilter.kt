/*
 * Input filter that accepts an inserted chunk only if every character is an ASCII letter, digit or
 * hyphen.
 */
package com.eltara.courier.order.pdo.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ExpressNumberInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val pattern = Pattern.compile("^[0-9a-zA-Z-]*$")
        val matcher = pattern.matcher(source.toString())

        // A bad chunk is replaced by "", so the whole insertion is dropped: pasting "SF12-3" goes
        // through, but "SF 123" adds nothing.
        return if (!matcher.matches()) "" else source ?: ""

    }

}
