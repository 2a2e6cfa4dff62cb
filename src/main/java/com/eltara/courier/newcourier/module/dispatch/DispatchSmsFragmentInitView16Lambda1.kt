/*
 * Click handler that ignores the clicked view and forwards to the fragment's
 * gotoSelectTemplatePage.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View

internal class DispatchSmsFragmentInitView16Lambda1(private val fragment: DispatchSmsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.gotoSelectTemplatePage()
    }
}
