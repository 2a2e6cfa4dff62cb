/*
 * Puts a received SMS code, trimmed, into the fragment's code field and moves the cursor to its
 * end. A null text counts as position 0.
 */
package com.eltara.courier.user.login

/**
 * 短信接收回调
 */
class LoginFragmentReceiveCodeListener(private val fragment: LoginFragment) :
        ValidCodeObserver.ValidCodeListener {
    override fun onReceiveCode(code: String) {
        fragment.binding.edtCode.setText(code.trim())
        fragment.binding.edtCode.setSelection(fragment.binding.edtCode.text?.length ?: 0)
    }
}
