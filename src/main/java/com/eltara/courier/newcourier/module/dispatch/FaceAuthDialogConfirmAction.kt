/*
 * Used as a dialog button action: the object keeps the error code and the fragment it was built
 * with, and each invoke routes from that fragment and then closes the dialog.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import com.eltara.courier.AppRouter
import com.eltara.courier.mine.view.setting.UnBindIdPage

internal class FaceAuthDialogConfirmAction(
    private val errorCode: String,
    private val fragment: DispatchSmsFragment
) : (DialogFragment?) -> Unit {
    /**
     * Error code "40111" leads to ID-card authentication and "40112" to the unbind page. Any other
     * code only closes the dialog. Dismissal always runs last, and a null dialog is skipped.
     */
    override fun invoke(dialog: DialogFragment?) {
        if (TextUtils.equals(errorCode, "40111")) {
            AppRouter.navToIdCardAuthToNext(fragment, 0)
        } else if (TextUtils.equals(errorCode, "40112")) {
            // requireActivity throws when the fragment is no longer attached to an activity.
            val intent = Intent(fragment.requireActivity(), UnBindIdPage::class.java)
            fragment.startActivity(intent)
        }
        dialog?.dismiss()
    }
}
