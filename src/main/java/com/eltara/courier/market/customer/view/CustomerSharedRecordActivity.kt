/*
 * Hosts a shared-record list fragment under a toolbar, a customer search box and a month filter
 * popup. onCreate gets the view model, puts CustomerSharedRecordFragment in the container, then
 * wires the toolbar, the search box and the filter. The filter builds its popup items from the
 * keys of the view model's dateMap and preselects the first one. Picking an item updates the view
 * model's filter date and reruns the view model's search with the trimmed box text. The IME search
 * action and the search button instead pass the keyword to the hosted fragment when it implements
 * Searchable.
 */
package com.eltara.courier.market.customer.view

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.databinding.CustomerSharedRecordActivityBinding
import com.eltara.courier.market.customer.viewmodel.CustomerSharedRecordViewModel
import com.eltara.courier.newcourier.module.dispatch.template.Searchable
import com.eltara.widget.popup.ActionItem
import com.eltara.widget.popup.TitlePopup

/**
 * 客户共享记录页面
 */
class CustomerSharedRecordActivity : BaseViewBindingActivity<CustomerSharedRecordActivityBinding>() {

    private lateinit var viewModel: CustomerSharedRecordViewModel

    override fun createViewBinding(): CustomerSharedRecordActivityBinding {
        return CustomerSharedRecordActivityBinding.inflate(layoutInflater)
    }

    /**
     * Created in initFilter, so it is lateinit; using it before onCreate reaches initFilter would
     * throw.
     */
    private lateinit var filterPopup: TitlePopup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(CustomerSharedRecordViewModel::class.java)

        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragment_container_share_record, CustomerSharedRecordFragment())
            commit()
        }

        initToolbar()
        initSearchBox()
        // Must run after the view model is assigned, since the filter reads dateMap from it.
        initFilter()
    }


    private fun initFilter() {
        filterPopup = TitlePopup(this)
        filterPopup.setIsLeftType()

        initFilterAction()

        viewBind.tvSearchOrderMonthFilter.setOnClickListener {
            filterPopup.show(viewBind.tvSearchOrderMonthFilter, dip2px(7f))
        }

        filterPopup.setItemOnClickListener { item, position ->
            viewBind.tvSearchOrderMonthFilter.text = item.mTitle

            // The popup title is the dateMap key; a title missing from the map passes null to
            // updateFilterDate.
            viewModel.updateFilterDate(viewModel.dateMap[item.mTitle.toString()])
            viewModel.search(viewBind.etSearchCustomer.text.trim().toString())
        }

    }

    private fun initFilterAction() {
        // dateMap is filled first so its keys become the popup items, in the map's iteration
        // order.
        viewModel.initDateSet()
        filterPopup.cleanAllAction()
        for ((key, _) in viewModel.dateMap) {
            filterPopup.addAction(ActionItem(this@CustomerSharedRecordActivity, key))
        }

        // The first added item becomes the default label and sets the initial filter date.
        val title = filterPopup.getAction(0).mTitle
        viewBind.tvSearchOrderMonthFilter.text = title

        viewModel.updateFilterDate(viewModel.dateMap[title])
    }

    private fun initToolbar() {
        viewBind.topBar.setTitle("共享记录")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
    }


    private fun initSearchBox() {

        viewBind.etSearchCustomer.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after search.
            false
        }

        viewBind.tvSearch.setOnClickListener {
            search()
        }

    }

    private fun search() {
        val keyword = viewBind.etSearchCustomer.text.toString().trim()
        hideKeyboard()

        // The keyword goes to whatever fragment sits in the container; a fragment that is not
        // Searchable ignores it.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_share_record)
        if (fragment is Searchable) {
            fragment.search(keyword)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}
