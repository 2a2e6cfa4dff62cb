/*
 * Hosts the SMS record search screen: a back button and a container that receives a
 * SmsRecordSearchFragment for the record type given in the launching intent.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.databinding.DispatchSmsRecordSearchActivityBinding

class SmsRecordSearchActivity: BaseViewBindingActivity<DispatchSmsRecordSearchActivityBinding>() {

    companion object{
        /**
         * Stores the type under "extra_type", the key onCreate reads back.
         */
        fun newIntent(context: Context, recordType: String = "COURIERSEND"): Intent {
            return Intent(context, SmsRecordSearchActivity::class.java)
                .putExtra("extra_type", recordType)
        }
    }

    override fun createViewBinding(): DispatchSmsRecordSearchActivityBinding {
        return DispatchSmsRecordSearchActivityBinding.inflate(layoutInflater)
    }

    /**
     * Gives other code access to the search field in this activity's layout.
     */
    val searchView: EditText get() = viewBind.etSearch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.tvBack.setOnClickListener{

            onBackPressed()
        }

        // This is skipped when the activity is recreated with its fragment already restored, so a
        // second copy is not added. A missing extra reaches the fragment as an empty string, not
        // "COURIERSEND".
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, SmsRecordSearchFragment.newInstance(intent.getStringExtra(
                    "extra_type")?:""))
            }.commit()
        }


    }

    override fun onResume() {
        super.onResume()
    }
}
