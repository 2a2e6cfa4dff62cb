/*
 * Hosts one send box list fragment built by SendBoxListFragment.newInstance.
 */
package com.eltara.sendbox

import androidx.fragment.app.Fragment

import com.eltara.base.SingleFragmentActivity

class SendBoxListActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return SendBoxListFragment.newInstance()
    }
}
