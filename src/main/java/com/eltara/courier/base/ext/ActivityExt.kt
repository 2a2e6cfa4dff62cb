/*
 * Shows or hides the soft keyboard for an Activity, Fragment or EditText through the
 * InputMethodManager system service. Each helper catches and prints any exception instead of
 * throwing. A missing service makes it do nothing.
 */
package com.eltara.courier.base.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

fun Activity.hideKeyboard() {
    try {
        // Hiding needs the window token of the focused view, so with nothing focused the method
        // returns at once.
        val view = currentFocus ?: return
        (applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.hideKeyboard() {
    try {
        // Returns early when the fragment has no activity or nothing has focus.
        val view = this.activity?.currentFocus ?: return
        (this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view.windowToken, 0
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun EditText.hideKeyboard() {
    try {
        // Focus is cleared first so the field is no longer focused once the keyboard is hidden.
        clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            windowToken,
            0
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Activity.showKeyboard(view: View) {
    try {
        // The view is focused before showSoftInput so the keyboard targets it; SHOW_IMPLICIT flags
        // the request as not user-initiated.
        view.requestFocus()
        (applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(
            view,
            InputMethodManager.SHOW_IMPLICIT
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun EditText.showKeyboard() {
    try {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(
            this,
            InputMethodManager.SHOW_IMPLICIT
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
