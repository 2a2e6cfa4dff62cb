/*
 * Hosts the batch package-output screen: the single-fragment base activity calls createFragment
 * for the fragment it shows, and onCreate sets a fixed title and adds a ripple to the left view.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentWithTitleActivity
import com.eltara.courier.base.ext.ripple

class PackageOutputBatchActivity : SingleFragmentWithTitleActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras, so nothing is needed to start this screen.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, PackageOutputBatchActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = "一键出库"
        leftView.ripple()
    }

    override fun createFragment(): Pair<Fragment, String> {
        val fragment = PackageOutputBatchFragment.newInstance()
        return Pair(fragment, "")
    }


    override fun onResume() {
        super.onResume()
    }
}
