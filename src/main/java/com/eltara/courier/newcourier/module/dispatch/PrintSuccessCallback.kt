/*
 * Print callback bound to a fragment that, on success, hides that fragment's progress indicator.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.newcourier.module.dispatch.api.Inventory
import com.eltara.courier.newcourier.special.SpecialTool

class PrintSuccessCallback(
        val fragment: PackageInputFragment2,
        private val inventory: Inventory,
        private val isPrintPkgCode: Boolean
) : SpecialTool.printCallBack {

    override fun printSuc() {
        // Hiding is posted to the UI thread because views must be touched there; a detached
        // fragment's null activity skips it.
        fragment.activity?.runOnUiThread(HideProgressOnUiThread(this))
    }
}
