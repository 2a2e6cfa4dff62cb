/*
 * Hosts the enterprise dispatch record page: a top bar with a back button above a container that
 * holds one EnterpriseRecordFragment.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.databinding.ActivityEnterpriseDispatchBinding

class EnterpriseRecordActivity : BaseViewBindingActivity<ActivityEnterpriseDispatchBinding>() {

    companion object {
        /**
         * 获取Intent对象
         *
         * @param context Context
         * @return Intent对象
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, EnterpriseRecordActivity::class.java)
        }
    }

    override fun createViewBinding(): ActivityEnterpriseDispatchBinding {
        return ActivityEnterpriseDispatchBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        viewBind.topBar.setTitle("企业派件记录")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        // Skips adding the fragment when the fragment manager already restored one, for example
        // after the activity is recreated, so it is never stacked twice.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, EnterpriseRecordFragment.newInstance())
            transaction.commit()
        }
    }

    override fun onBackPressed() {
        // With zero or one back-stack entries, back closes the activity instead of popping the
        // last fragment.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }


}
