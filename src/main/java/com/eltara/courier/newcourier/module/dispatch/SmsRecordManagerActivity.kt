/*
 * Hosts two SMS record lists, one for the "COURIERSEND" type and one for "GOTNOTIFY", in a single
 * fragment container switched by a radio group. The intent extra picks the starting tab by
 * checking its radio button, which runs the change listener and shows that tab's fragment. The
 * search and date-filter buttons pass on the type of the checked tab, and a chosen filter date
 * goes to the shared view model under that type.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.databinding.ActivitySmsRecordManagerBinding
import com.eltara.courier.newcourier.module.dispatch.viewmodel.SmsRecordViewModel

class SmsRecordManagerActivity : BaseViewBindingActivity<ActivitySmsRecordManagerBinding>() {

    private lateinit var viewModel: SmsRecordViewModel

    companion object {
        /**
         * Defaults to the "COURIERSEND" tab; onCreate reads the type back under the same
         * "extra_type" key.
         */
        fun newIntent(context: Context, recordType: String = "COURIERSEND") =
            Intent(context, SmsRecordManagerActivity::class.java).putExtra(
                "extra_type",
                recordType
            )
    }

    override fun createViewBinding(): ActivitySmsRecordManagerBinding =
        ActivitySmsRecordManagerBinding.inflate(layoutInflater)

    /**
     * In each pair, the first value is the fragment tag and the second the instance; list order
     * must match the positions 0 and 1 used by the radio listener.
     */
    private val tabs by lazy {
        arrayOf(
            "COURIERSEND" to SmsRecordManagerFragment.newInstance("COURIERSEND"),
            "GOTNOTIFY" to SmsRecordManagerFragment.newInstance("GOTNOTIFY")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(SmsRecordViewModel::class.java)

        viewBind.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Registered before the initial check below, so that check triggers it and the first
        // fragment is shown.
        viewBind.rgType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_left -> {
                    showFragment(0)
                }
                R.id.rb_right -> {
                    showFragment(1)
                }
            }
        }
        // A missing or unknown extra falls back to the left tab.
        if (intent.getStringExtra("extra_type") == "GOTNOTIFY") {
            viewBind.rbRight.isChecked = true
        } else {
            viewBind.rbLeft.isChecked = true
        }

        viewBind.ivSearch.setOnClickListener {

            if (viewBind.rbLeft.isChecked) {
                startActivity(
                    SmsRecordSearchActivity.newIntent(
                        this,
                        "COURIERSEND"
                    )
                )
            } else if (viewBind.rbRight.isChecked) {
                startActivity(
                    SmsRecordSearchActivity.newIntent(
                        this,
                        "GOTNOTIFY"
                    )
                )
            }

        }
        viewBind.ivFilter.setOnClickListener {
            if (viewBind.rbLeft.isChecked) {
                showDateFilterPopup("COURIERSEND")
            } else if (viewBind.rbRight.isChecked) {
                showDateFilterPopup("GOTNOTIFY")
            }
        }
    }

    private fun showDateFilterPopup(type: String) {


        // Preselect the current filter date, or the last entry when none is set
        val index = if (viewModel.getCurrentFilterDate(type) != null) {
            // Yields -1 when the formatted current date is not in filterList.
            viewModel.filterList.indexOfFirst {
                it == viewModel.getCurrentFilterDate(type)!!
                    .format("yyyy-MM-dd")
            }
        } else {
            viewModel.filterList.lastIndex
        }

        showOptionPicker(viewModel.filterList, selectListener = {
            viewModel.updateDateFilterData(type, viewModel.filterList[it])
        }, selectOption = index)
    }

    private fun showFragment(position: Int) {
        supportFragmentManager.beginTransaction().apply {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            // Detaching rather than removing keeps the fragment in the manager under its tag, so a
            // later switch finds it and reattaches it instead of adding a new one.
            if (currentFragment != null) detach(currentFragment)
            val newTag = tabs[position].first
            val newFragment = supportFragmentManager.findFragmentByTag(newTag)
            if (null == newFragment) add(R.id.fragment_container, tabs[position].second, newTag)
            else attach(newFragment)
        }.commit()
    }

    override fun onResume() {
        super.onResume()
    }


}
