/*
 * Ordinary-customer tab built on CommCustListFragment: it asks for an automatic load, supplies a
 * header layout, and wires the header's two rows. super.initView must run first, because it is
 * what places the header inside getTopLayout().
 */
package com.eltara.courier.market.customer

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.databinding.CustCommHeaderBinding

/**
 * The "ordinary customers" tab of CustomerActivity: the customer list, loaded as soon as the tab
 * is created, under a header that opens the blacklist and the customer tags.
 */
class CommCustFragment : CommCustListFragment() {

    override fun autoRefresh(): Boolean = true

    /**
     * This layout becomes the header that initView later finds as the first child of
     * getTopLayout().
     */
    override fun getTopResId(): Int = R.layout.cust_comm_header

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The header is bound from the first child of the top layout, so the parent must already
        // have inflated getTopResId() there.
        val header = CustCommHeaderBinding.bind(getTopLayout().getChildAt(0))
        header.itemCustBlack.setOnClickListener {
            // Request codes 1001 for the blacklist and 1002 for tags tell the two screens' results
            // apart.
            startActivityForResult(Intent(requireContext(), CommCustBlackActivity::class.java), 1001)
        }
        header.itemCustTags.setOnClickListener {
            startActivityForResult(Intent(requireContext(), CommCustTagListActivity::class.java), 1002)
        }
    }
}
