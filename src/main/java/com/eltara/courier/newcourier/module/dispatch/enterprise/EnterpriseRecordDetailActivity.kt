/*
 * Shows a list of dispatch record details handed over by a caller: newIntent serializes the list
 * into a JSON extra, and on creation the activity passes that string unchanged to
 * EnterpriseRecordDetailFragment, which parses it and lists the items.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.databinding.ActivityEnterpriseDispatchBinding
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchRecordDetail

class EnterpriseRecordDetailActivity: BaseViewBindingActivity<ActivityEnterpriseDispatchBinding>() {
    companion object {
        private const val EXTRA_DATA = "extra_data"
        /**
         * Items must survive a toJson/fromJson round trip, because the fragment rebuilds them from
         * this string.
         */
        fun newIntent(context: Context, list: List<DispatchRecordDetail>): Intent {
            return Intent(context, EnterpriseRecordDetailActivity::class.java)
                .putExtra(EXTRA_DATA, list.toJson())
        }
    }

    override fun createViewBinding(): ActivityEnterpriseDispatchBinding {
        return ActivityEnterpriseDispatchBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    @SuppressLint("CommitTransaction")
    private fun initData() {
        viewBind.topBar.setTitle("包裹详情")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        // The container check stops a recreated activity from adding a second fragment on top of
        // the one the fragment manager restored.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                EnterpriseRecordDetailFragment.newInstance(
                    intent.getStringExtra(EXTRA_DATA).orEmpty()
                )
            ).commit()
        }

    }

    override fun onBackPressed() {
        // The fragment is committed without addToBackStack, so this count is normally 0 and back
        // finishes the activity.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
