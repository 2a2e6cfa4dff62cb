/*
 * Opens a mini program through AppRouter with the logged-in user's token appended to the page
 * path, then dismisses the dialog that triggered it, if there was one.
 */
package com.eltara.courier.order.view

import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.router.AppRouter

internal class OrderDetailMiniAppJumpAction(
    private val fragment: OrderDetailNewFragment,
) : (DialogFragment?) -> Unit {
    override fun invoke(dialog: DialogFragment?) {
        // The token is read at click time, so it reflects the current login state.
        val token = LoginData.getInstance().loginData.token
        val uri = Uri.parse(
            "sjd://courier.example/wxminiapp?userName=MINI_PROGRAM_ID&path=/pages/index/index?token=$token"
        )
        AppRouter.jumpMiniApp(fragment.context, uri, "")
        // A null dialog is allowed, and nothing is dismissed in that case.
        dialog?.dismiss()
    }
}
