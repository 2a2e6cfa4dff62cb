/*
 * Passes the dialog's score and optional text to the fragment's view model for submission, then
 * dismisses that same dialog.
 */
package com.eltara.courier.mine

import com.eltara.courier.mine.presenter.MineViewModel
import com.eltara.courier.user.widget.NPSCollectDialog

class NpsSubmitHandler(private val fragment: MineFragment) : Function3<String, String?, NPSCollectDialog, Unit> {
    override fun invoke(score: String, txt: String?, dialog: NPSCollectDialog) {
        val model: MineViewModel = fragment.viewModel
        model.submitNPS(score, txt)
        dialog.dismiss()
    }

}
