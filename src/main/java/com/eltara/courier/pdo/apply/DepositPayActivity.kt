/*
 * Shows the deposit payment fragment under a fixed title and hands the application id to
 * DepositPayViewModel. The id survives recreation through the saved state. When the view model
 * raises paySuccessEvent, the payment fragment is replaced by the success fragment.
 */
package com.eltara.courier.pdo.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentWithTitleActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver

class DepositPayActivity : SingleFragmentWithTitleActivity() {

    private lateinit var viewModel: DepositPayViewModel

    /**
     * -1 means no application id; it is the default in newIntent and in both reads below.
     */
    private var applyId = -1L

    companion object {
        fun newIntent(context: Context, applyId: Long = -1L): Intent {
            return Intent(context, DepositPayActivity::class.java)
                .putExtra("id", applyId)
        }
    }

    override fun createFragment(): Pair<Fragment, String?> {
        return Pair(DepositPayFragment.newInstance(), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = "缴纳保证金"
        viewModel = getViewModel(DepositPayViewModel::class.java)
        // After recreation the saved value wins over the launching intent's extra.
        applyId = savedInstanceState?.getLong("id", -1L) ?: intent.getLongExtra("id", -1L)
        viewModel.start(applyId)
        // Swap in the success page once payment completes
        viewModel.paySuccessEvent.observe(this, EventObserver {
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.replace(fragmentId, DepositPaySuccessFragment())
            // Allowing state loss keeps this from throwing when the event arrives after the state
            // has been saved.
            ft.commitAllowingStateLoss()
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("id", applyId)
    }
}
