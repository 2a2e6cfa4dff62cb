/*
 * Opens the dispatch package rule screen for a result when the bound view is clicked.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View

class DispatchPackageRuleClickListener(
        private val codeType: PackageInputFragment2.PackageCodePrintType
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The result comes back to the fragment under request code 1.
        codeType.fragment.startActivityForResult(
                DispatchPackageRuleActivity.newIntent(codeType.fragment.context()),
                1
        )
    }
}
