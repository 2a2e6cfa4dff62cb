/*
 * Function object for a dialog callback that starts BasicSettingActivity from the wrapped
 * fragment; the dialog argument itself is not used.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Dialog
import android.content.Intent

import com.eltara.courier.mine.view.marketsetting.BasicSettingActivity

internal class BasicSettingLauncher(private val fragment: CompanyListFragment) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        val intent = Intent(fragment.context, BasicSettingActivity::class.java)
        fragment.startActivity(intent)
    }
}
