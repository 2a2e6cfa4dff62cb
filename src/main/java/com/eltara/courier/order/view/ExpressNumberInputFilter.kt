/*
 * Restricts typed or pasted express numbers to ASCII letters, digits and hyphens.
 */
package com.eltara.courier.order.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ExpressNumberInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val pattern = Pattern.compile("^[0-9a-zA-Z-]*$")
        // The whole inserted source is accepted or rejected: a paste with one bad character
        // inserts nothing, because returning an empty string drops the change.
        return if (pattern.matcher(source.toString()).matches() && source != null) {
            source
        } else {
            ""
        }
    }
}
