/*
 * Dialog callback that branches on the error code given at construction before dismissing: one
 * code opens ID card authentication through AppRouter, another opens UnBindIdPage from the
 * fragment's activity.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import com.eltara.courier.AppRouter
import com.eltara.courier.mine.view.setting.UnBindIdPage

class FaceAuthDialogCallback(
    private val errorCode: String?,
    private val fragment: PackageInputFragment
) : (DialogFragment?) -> Unit {
    override fun invoke(dialog: DialogFragment?) {
        //前往实名认证
        if (TextUtils.equals(errorCode, "40111")) {
            AppRouter.navToIdCardAuthToNext(fragment, 0)
        } else if (TextUtils.equals(errorCode, "40112")) {
            //前往解绑
            fragment.startActivity(Intent(fragment.requireActivity(), UnBindIdPage::class.java))
        }
        // Dismissal runs for every code, so null or unmatched codes only close the dialog.
        dialog?.dismiss()
    }

}
