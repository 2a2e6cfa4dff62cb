package com.eltara.courier.base.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats a mobile number while it is typed as 3-4-4 digit groups joined by [separator]
 * (e.g. 138-0000-0000), then hands the formatted text to [doSomething].
 */
abstract class PhoneNumberFormatTextWatcher(private val separator: Char) : TextWatcher {

    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (selfChange || s == null) return
        val digits = s.filter { it != separator }
        val formatted = if (digits.length == 11 && digits.all { it.isDigit() }) {
            digits.substring(0, 3) + separator + digits.substring(3, 7) + separator + digits.substring(7)
        } else {
            digits.toString()
        }
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
        doSomething(s)
    }

    abstract fun doSomething(s: Editable?)
}
