/*
 * Receives a Boolean: true starts UnBindIdPage from the fragment's activity, while false hands the
 * fragment to AppRouter.navToIdCardAuthToNext with 0.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Intent
import com.eltara.courier.AppRouter
import com.eltara.courier.mine.view.setting.UnBindIdPage

internal class DispatchSmsFragmentInitView20Lambda1(private val fragment: DispatchSmsFragment) : (Boolean) -> Unit {
    override fun invoke(isAuthed: Boolean) {
        if (isAuthed) {
            fragment.startActivity(Intent(fragment.requireActivity(), UnBindIdPage::class.java))
        } else {
            AppRouter.navToIdCardAuthToNext(fragment, 0)
        }
    }
}
