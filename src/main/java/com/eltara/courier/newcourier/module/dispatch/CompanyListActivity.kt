/*
 * Shows the company list screen: the list itself is a CompanyListFragment placed in
 * fragment_container, and the activity adds a toolbar and a batch-action bar around it. The
 * select-all checkbox and the batch-open button pass their clicks to CompanyViewModel. The view
 * model's needBatchModel and hasChosenAll values then set whether the batch bar is visible and
 * whether the checkbox is ticked. The toolbar's right button opens StationProtocolActivity with
 * "ACTION_TIP".
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.DispatchCompanyListActivityBinding

class CompanyListActivity : BaseViewBindingActivity<DispatchCompanyListActivityBinding>()  {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CompanyListActivity::class.java)
        }
    }

    private lateinit var viewModel: CompanyViewModel

    override fun createViewBinding(): DispatchCompanyListActivityBinding {
        return DispatchCompanyListActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model has to be assigned before initObservers runs, because reading a lateinit
        // property that was never set throws.
        viewModel = getViewModel(CompanyViewModel::class.java)
        initObservers()

        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        //保证 FragmentActivity 不会重复创建同种类型的 Fragment
        if(supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, CompanyListFragment.newInstance())
            transaction.commit()
        }

        viewBind.toolbar.rightView.setOnClickListener {
            startActivity(
                    StationProtocolActivity.newIntent(
                            this, "ACTION_TIP",
                    )
            )
        }

        viewBind.companyCbAll.setOnClickListener {
            // By the time the listener runs, the click has already toggled the checkbox, so one
            // call covers both select-all and clear-all.
            viewModel.batchChooseExpressBrand(viewBind.companyCbAll.isChecked)
        }
        viewBind.companyBtBatchOpen.setChangeAlphaWhenPress(true)
        viewBind.companyBtBatchOpen.setOnClickListener {
            viewModel.batchOpenStation()
        }
    }

    private fun initObservers() {
        // Shows the batch bar only while the view model reports batch mode.
        viewModel.needBatchModel.observe(this, NoNullObserver {
            if(it) {
                viewBind.companyRlBatchContent.visible()
            }else {
                viewBind.companyRlBatchContent.gone()
            }
        })

        viewModel.hasChosenAll.observe(this, NoNullObserver {
            // Setting isChecked from code does not fire the click listener, so this sync does not
            // call batchChooseExpressBrand again.
            viewBind.companyCbAll.isChecked = it
        })
    }

    override fun onResume() {
        super.onResume()
    }


}
