/*
 * Click listener that launches the package code printing screen from the print type's fragment.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Intent
import android.view.View

import com.eltara.courier.newcourier.module.printpkgcode.PrintPkgCodeActivity

class PrintPkgCodeClickListener(
        private val codeType: PackageInputFragment2.PackageCodePrintType
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The fragment's host activity is the launch context, and no result is expected back.
        codeType.fragment.startActivity(Intent(codeType.fragment.activity, PrintPkgCodeActivity::class.java))
    }
}
