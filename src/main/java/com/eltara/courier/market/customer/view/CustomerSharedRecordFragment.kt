/*
 * Shows a paged list of customer shared records and passes search text on to a view model taken
 * from the host activity. The base paging fragment drives the list through the overrides here: it
 * builds the adapter, takes the listing from the view model, and starts loading without a visible
 * refresh.
 */
package com.eltara.courier.market.customer.view

import android.os.Bundle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.market.customer.model.CustomerSharedRecordAdapter
import com.eltara.courier.market.customer.model.bean.CustomerSharedRecordData
import com.eltara.courier.market.customer.viewmodel.CustomerSharedRecordViewModel
import com.eltara.courier.newcourier.module.dispatch.template.Searchable

class CustomerSharedRecordFragment : PagingFragment<CustomerSharedRecordData>(), Searchable {

    private lateinit var viewModel: CustomerSharedRecordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the host activity, not this fragment, so requireActivity needs
        // the fragment to be attached, which it is by onCreate.
        viewModel = requireActivity().getViewModel(CustomerSharedRecordViewModel::class.java)
    }

    override fun startLoad() {
        refreshSilently()
    }

    override fun createAdapter(): IListAdapter<CustomerSharedRecordData> {
        return CustomerSharedRecordAdapter()
    }

    override fun getListing(): Listing<CustomerSharedRecordData> {
        return viewModel.getListing()
    }

    override fun search(name: String?) {
        // A null query becomes an empty name, which still sets the filter and refreshes the
        // listing.
        viewModel.search(name ?: "")
    }

}
