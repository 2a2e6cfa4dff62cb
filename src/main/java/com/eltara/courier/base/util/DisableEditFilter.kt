package com.eltara.courier.base.util

import android.text.InputFilter
import android.text.Spanned

import com.eltara.courier.base.ext.toast

class DisableEditFilter : InputFilter {// 限制编辑框禁止输入
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        dest?.replaceRange(dstart, dend, source?.toString() ?: "")
        "禁止输入".toast()
        // Returning the replaced range drops every insertion and deletion, so the field's text never changes.
        return dest?.subSequence(dstart, dend) ?: ""
    }
}
