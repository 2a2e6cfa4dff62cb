/*
 * Sets an EditText to digit entry and replaces any existing input filters with one that caps the
 * text at 11 characters.
 */
package com.eltara.courier.market.warning

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText

internal object ModifyMobileInputSetup : (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        editText.run {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(11))
        }
    }
}
